/*
 * Two modes that decide whether the passenger selection view is editable.
 */
package app.selsania.view2;

public enum EditMode {
    WRITE,
    READ_ONLY
}
