package cardmodel;

/**
 * One row of the card list; the no-argument form is the placeholder row that creates a card.
 */
public final class CardItem {
    public final String id;
    public final String title;
    public final String printedId;
    public final int status;
    public final boolean placeholder;

    public CardItem() {
        // The placeholder has no id or title and status 0.
        this(null, null, null, 0, true);
    }

    public CardItem(String id, String title, String printedId, int status) {
        // Every row built from data has placeholder false.
        this(id, title, printedId, status, false);
    }

    private CardItem(String id, String title, String printedId, int status, boolean placeholder) {
        this.id = id;
        this.title = title;
        this.printedId = printedId;
        this.status = status;
        this.placeholder = placeholder;
    }
}
