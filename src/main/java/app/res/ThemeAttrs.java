/*
 * Holds a fixed table of thirteen attribute resource ids, read by position.
 */
package app.res;

public abstract class ThemeAttrs {

    /**
     * Entries are addressed by position 0 to 12, as marked beside each value, so inserting or
     * reordering one shifts every later index.
     */
    public static final int[] attrs = new int[]{16843071,       /* 0 */
                                                16843072,       /* 1 */
                                                2130903230,     /* 2 */
                                                2130903231,     /* 3 */
                                                2130903232,     /* 4 */
                                                2130903234,     /* 5 */
                                                2130903235,     /* 6 */
                                                2130903236,     /* 7 */
                                                2130903414,     /* 8 */
                                                2130903415,     /* 9 */
                                                2130903417,     /* 10 */
                                                2130903418,     /* 11 */
                                                2130903420};    /* 12 */

}
