package favorites;

/**
 * A favourite in list order: type 1 is a stop, any other a zone; key is its id.
 */
public final class FavoriteEntry {
    /**
     * Any type other than 1, including 0, is read as a zone.
     */
    public final int type;
    public final String key;

    public FavoriteEntry(int type, String key) {
        this.type = type;
        this.key = key;
    }
}
