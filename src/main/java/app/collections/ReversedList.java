/*
 * Read-only view that presents a backing list in reverse order without copying it. Its size
 * follows the backing list and each index is mirrored onto it, so later changes to the backing
 * list show through.
 */
package app.collections;

import ranges.IntRange;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class ReversedList extends AbstractReadOnlyList {
    public final List items;

    public ReversedList(List items) {
        this.items = items;
    }

    @Override
    public Object get(int index) {
        boolean inRange;
        int n;
        // Valid indices run from 0 to lastIndex, and for an empty list the range is empty so every
        // index throws. With lastIndex 2, get(0) reads items.get(2) and get(2) reads items.get(0).
        if (new IntRange(0, ListsKt.lastIndex(this), 1).contains(index)) {
            inRange = true;
        } else {
            inRange = false;
        }
        if (inRange) {
            // the first element of the view is the last element of the backing list
            n = ListsKt.lastIndex(this) - index;
            return this.items.get(n);
        } else {
            throw new IndexOutOfBoundsException("Element index " + index + " must be in range [" + new IntRange(0, ListsKt.lastIndex(this), 1) + "].");
        }
    }

    @Override
    public Iterator iterator() {
        return new ReversedListIterator(this, 0);
    }

    @Override
    public ListIterator listIterator(int index) {
        return new ReversedListIterator(this, index);
    }

    @Override
    public ListIterator listIterator() {
        return (ListIterator)new ReversedListIterator(this, 0);
    }

    @Override
    public int get_size() {
        return items.size();
    }
}
