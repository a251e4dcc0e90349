package card;

import java.util.Objects;

/**
 * A travel card as the app keeps it: status is 1 free, 2 assigned to another device, 3 assigned to
 * this device, 4 request ongoing for this device, 5 request ongoing for another device, 6 blocked.
 */
public final class CardData {
    public String id;
    public String name;
    public String printedId;
    public int status;

    /**
     * Compares every field, with two null strings counted as equal; a null other never matches.
     */
    public final boolean matches(CardData other) {
        return other != null && Objects.equals(id, other.id) && Objects.equals(name, other.name)
                && Objects.equals(printedId, other.printedId) && status == other.status;
    }
}
