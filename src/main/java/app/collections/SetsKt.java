package app.collections;

import androidx.fragment.app.z0;

import navigation.NavBackStackEntry;

import runtime.Intrinsics;

import java.util.LinkedHashSet;
import java.util.Set;

public abstract class SetsKt extends z0 {
    /**
     * Returns a new LinkedHashSet with the set's elements in their order followed by entry. The
     * input set is left unchanged, and an entry that is already present keeps its original
     * position.
     */
    public static LinkedHashSet plus(Set set, NavBackStackEntry entry) {
        Intrinsics.checkParameterNotNull(set, "<this>");
        LinkedHashSet linkedHashSet = new LinkedHashSet(CollectionUtilsKt.mapCapacity(set.size() + 1));
        linkedHashSet.addAll(set);
        linkedHashSet.add(entry);
        return linkedHashSet;
    }

}
