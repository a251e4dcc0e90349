package app.core;

/**
 * An item of a staggered grid that spans every column, kept in ZoneDao's list by its adapter
 * position.
 */
public final class FullSpanItem {
    /**
     * Mutable, and 0 until the owner sets it.
     */
    public int position;
}
