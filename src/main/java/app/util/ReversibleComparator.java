/*
 * Compares Comparable objects by their natural order: order 0 compares ascending, and any other
 * value swaps the operands to compare descending. reversed hands back the shared opposite
 * constant.
 */
package app.util;

import java.util.Comparator;

public final class ReversibleComparator implements Comparator {
    public final int order;
    public static final ReversibleComparator ASCENDING = new ReversibleComparator(0);
    public static final ReversibleComparator DESCENDING = new ReversibleComparator(1);

    /**
     * Any value other than 0 behaves like DESCENDING.
     */
    public ReversibleComparator(int i) {
        this.order = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.order) {
            case 0:
                Comparable comparable = (Comparable) obj;
                Comparable comparable2 = (Comparable) obj2;
                return comparable.compareTo(comparable2);
            default:
                Comparable comparable3 = (Comparable) obj;
                Comparable comparable4 = (Comparable) obj2;
                // Swapping the operands inverts the sign, so 1 compared with 2 returns a positive
                // value here.
                return comparable4.compareTo(comparable3);
        }
    }

    @Override
    public final Comparator reversed() {
        switch (this.order) {
            case 0:
                return DESCENDING;
            default:
                return ASCENDING;
        }
    }
}
