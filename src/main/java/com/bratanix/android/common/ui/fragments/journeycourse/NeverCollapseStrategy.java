package com.bratanix.android.common.ui.fragments.journeycourse;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The "never" collapse strategy.
 * This strategy never collapses any stops, but display all of them
 */
public class NeverCollapseStrategy extends CollapseStrategyAlgorithm
{
    /**
     * NeverCollapseStrategy's constructor.
     * @param stops The list of journey's stops
     * @param nbAvailableStopSlots  The number of max stops the algorithm can display without collapsing some of them.
     */
    public NeverCollapseStrategy(@NonNull List<JourneyCourseStop> stops, int nbAvailableStopSlots)
    {
        super(stops, nbAvailableStopSlots);
    }

    @NonNull
    @Override
    public Map<Integer, JourneyCourseDisplayedItem> getIndexedVisibleItems(@NonNull List<JourneyCourseDisplayedItem> expandedItems)
    {
        // Every stop gets its own entry with weight 1, keyed by its position in _stops;
        // expandedItems and _nbAvailableStopSlots are never consulted, so an empty stop list
        // yields an empty map.
        HashMap<Integer, JourneyCourseDisplayedItem> expandedItemsIndexes = new HashMap<>();

        for (int i = 0; i < _stops.size(); i++)
        {
            JourneyCourseDisplayedItem s = new JourneyCourseDisplayedItem(_stops.get(i), 1);
            expandedItemsIndexes.put(i, s);
        }
        return expandedItemsIndexes;
    }
}
