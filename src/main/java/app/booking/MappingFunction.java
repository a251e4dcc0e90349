package app.booking;

import fare.Ticket;
import zones.FavoriteZone;

import java.util.ArrayList;
import java.util.function.Function;

/**
 * Function picked by kind: 0 maps a Ticket to its id, 1 ignores its input and returns a new empty
 * list, anything else maps a FavoriteZone to its name.
 */
public final class MappingFunction implements Function {
    public final int kind;

    public MappingFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        switch (this.kind) {
            case 0:
                return ((Ticket)value).id;
            case 1:
                return new ArrayList<>();
            default:
                // Any kind other than 0 or 1 lands here, so the input must be a FavoriteZone
                // or the cast fails.
                return ((FavoriteZone)value).name;
        }
    }
}
