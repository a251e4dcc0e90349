/*
 * Holds a fixed static table of ten integer ids in ascending order.
 */
package app.resources2;

public abstract class AttrIds {
    public static final int[] ids = {
            2130903794,
            2130903857,
            2130903861,
            2130903862,
            2130903863,
            2130903864,
            2130903865,
            2130903866,
            2130903867,
            2130903877,
    };
}
