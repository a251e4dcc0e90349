package app.holders;

/**
 * Immutable wrapper around a single boolean value, fixed at construction.
 */
public final class FlagHolder {
    public final boolean flag;
    public FlagHolder(boolean flag) {
        this.flag = flag;
    }
}
