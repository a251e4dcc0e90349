/*
 * Holds an id and name pair, stored in the arrZone_id and arrZone_name columns.
 */
package app.booking2;

public final class Zone {
    public final String name;
    public final String id;

    public Zone(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
