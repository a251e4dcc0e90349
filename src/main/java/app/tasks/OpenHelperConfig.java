package app.tasks;

/**
 * The arrival of a trip: a stop (type 1) or a tariff zone (type 2), with its id as data and its
 * name as label.
 */
public final class OpenHelperConfig {
    public final int type;
    public final Object data;
    public final Object label;

    /**
     * The fields are typed Object, but this constructor only passes Strings in.
     */
    public OpenHelperConfig(int type, String data, String label) {
        this.type = type;
        this.data = data;
        this.label = label;
    }
}
