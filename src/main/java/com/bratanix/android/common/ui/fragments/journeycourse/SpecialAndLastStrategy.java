package com.bratanix.android.common.ui.fragments.journeycourse;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The SpecialAndLast strategy.
 * This strategy first displays the important stops and the vehicle's current position, then the last stop,
 * and fills any remaining slots with stops after and before the already added ones.
 */
public class SpecialAndLastStrategy extends CollapseStrategyAlgorithm
{
    /**
     * SpecialAndLastStrategy's constructor.
     *
     * @param stops The list of journey's stops
     * @param nbAvailableStopSlots  The number of max stops the algorithm can display without collapsing some of them.
     *                              A place holder takes the same space as 1 stop in the UI.
     */
    public SpecialAndLastStrategy(List<JourneyCourseStop> stops, int nbAvailableStopSlots)
    {
        super(stops, nbAvailableStopSlots);
    }

    @NonNull
    @Override
    public Map<Integer, JourneyCourseDisplayedItem> getIndexedVisibleItems(List<JourneyCourseDisplayedItem> expandedItems)
    {
        HashMap<Integer, JourneyCourseDisplayedItem> expandedItemsIndexes = new HashMap<>();

        if (_nbAvailableStopSlots >= _stops.size() || _stops.size() == 2)
        {
            for (int i = 0; i < _stops.size(); i++)
            {
                JourneyCourseDisplayedItem s = new JourneyCourseDisplayedItem(_stops.get(i), 1);
                expandedItemsIndexes.put(i, s);
            }
        }

        else
        {
            List<JourneyCourseStop> stops = new ArrayList<>();

            // Important stops and the vehicle position are added in list order; the first one that
            // overflows the slots ends the method with what has been placed so far.
            for (int i = 0; i < _stops.size(); i++)
            {
                JourneyCourseStop s = _stops.get(i);
                if (!stops.contains(s) && (s.isImportant() || s.isVehiclePosition()))
                {
                    JourneyCourseDisplayedItem v = new JourneyCourseDisplayedItem(s, 1);
                    expandedItemsIndexes.put(i, v);
                    stops.add(s);

                    int nbOfExpandedPlaceHolder = CollapseStrategyAlgorithm.getNbOfExpandedPlaceHolder(_stops, expandedItemsIndexes);
                    if (stops.size() + nbOfExpandedPlaceHolder > _nbAvailableStopSlots )
                    {
                        expandedItemsIndexes.remove(i);
                        stops.remove(s);
                        return expandedItemsIndexes;
                    }
                }
            }
            // The last stop comes next. If it does not fit, the result keeps only the important
            // and vehicle stops.
            if (!stops.contains(_stops.get(_stops.size() - 1)))
            {
                JourneyCourseDisplayedItem v = new JourneyCourseDisplayedItem(_stops.get(_stops.size() - 1), 1);
                expandedItemsIndexes.put(_stops.size() - 1, v);
                stops.add(_stops.get(_stops.size() - 1));
                int nbOfExpandedPlaceHolder = CollapseStrategyAlgorithm.getNbOfExpandedPlaceHolder(_stops, expandedItemsIndexes);
                if (stops.size() + nbOfExpandedPlaceHolder > _nbAvailableStopSlots )
                {
                    expandedItemsIndexes.remove(_stops.size() - 1);
                    stops.remove(_stops.get(_stops.size() - 1));
                    return expandedItemsIndexes;
                }
            }

            // Keeps going as long as stops could be added before the already added ones
            boolean addedSomething = true;
            // Repeats while the backward pass still adds stops; the forward pass's own result does
            // not keep the loop going.
            while(addedSomething)
            {
                addStopsAfterTheAlreadyAddedOnes(stops, _nbAvailableStopSlots, expandedItemsIndexes);
                addedSomething = addStopsBeforeTheAlreadyAddedOnes(stops, _nbAvailableStopSlots, expandedItemsIndexes);
            }
        }

        return expandedItemsIndexes;
    }
}
