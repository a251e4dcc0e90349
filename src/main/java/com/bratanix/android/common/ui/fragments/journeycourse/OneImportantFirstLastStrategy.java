package com.bratanix.android.common.ui.fragments.journeycourse;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The OneImportantFirstLast strategy.
 * This strategy first tries to display the vehicle's current position, then the stops immediately after and before it,
 * then the last and the first stops, and finally fills any remaining slots with the other stops after and before the vehicle's position.
 */
public class OneImportantFirstLastStrategy extends CollapseStrategyAlgorithm
{
    /**
     * OneImportantFirstLastStrategy's constructor.
     *
     * @param stops The list of journey's stops
     * @param nbAvailableStopSlots  The number of max stops the algorithm can display without collapsing some of them.
     *                              A place holder takes the same space as 1 stop in the UI. With 2 slots or less, only the first and last stops are displayed.
     */
    public OneImportantFirstLastStrategy(List<JourneyCourseStop> stops, int nbAvailableStopSlots)
    {
        super(stops, nbAvailableStopSlots);
    }

    @Override
    public Map<Integer, JourneyCourseDisplayedItem> getIndexedVisibleItems(@NonNull List<JourneyCourseDisplayedItem> expandedItems)
    {
        HashMap<Integer, JourneyCourseDisplayedItem> expandedItemsIndexes = new HashMap<>();

        // When everything fits, or there are only two stops, every stop is shown and no preference
        // order applies.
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
            if (_nbAvailableStopSlots > 2)
            {
                List<JourneyCourseStop> stops = new ArrayList<>();

                // Scans for the first stop flagged as the vehicle position; if none is flagged,
                // index 0 is used so the preference order still has an anchor.
                int vehiclePositionIndex = 0;
                while (vehiclePositionIndex < _stops.size() && !_stops.get(vehiclePositionIndex).isVehiclePosition())
                {
                    vehiclePositionIndex++;
                }
                // No vehicle position found: fall back to the first stop
                if (vehiclePositionIndex >= _stops.size())
                {
                    vehiclePositionIndex = 0;
                }
                //---First preference: the vehicle's position
                JourneyCourseStop s = _stops.get(vehiclePositionIndex);
                JourneyCourseDisplayedItem v = new JourneyCourseDisplayedItem(s, 1);
                expandedItemsIndexes.put(vehiclePositionIndex, v);
                stops.add(s);

                // After each addition, the shown stops plus the placeholders needed for the gaps
                // must not exceed the slot count, otherwise the addition is undone.
                int nbOfExpandedPlaceHolder = CollapseStrategyAlgorithm.getNbOfExpandedPlaceHolder(_stops, expandedItemsIndexes);
                if (stops.size() + nbOfExpandedPlaceHolder > _nbAvailableStopSlots)
                {
                    // Only the map entry is removed here, so the vehicle stop stays in the local
                    // list and still counts toward later size checks.
                    expandedItemsIndexes.remove(vehiclePositionIndex);
                }

                //---Second preference: the stop immediately after the vehicle position
                if ((vehiclePositionIndex + 1) < _stops.size() )
                {
                    s = _stops.get(vehiclePositionIndex + 1);
                    v = new JourneyCourseDisplayedItem(s, 1);
                    expandedItemsIndexes.put(vehiclePositionIndex + 1, v);
                    stops.add(s);

                    nbOfExpandedPlaceHolder = CollapseStrategyAlgorithm.getNbOfExpandedPlaceHolder(_stops, expandedItemsIndexes);
                    if (stops.size() + nbOfExpandedPlaceHolder > _nbAvailableStopSlots)
                    {
                        expandedItemsIndexes.remove(vehiclePositionIndex + 1);
                        stops.remove(s);
                    }

                }
                //---Third preference: the stop immediately before the vehicle position
                if ((vehiclePositionIndex - 1) >= 0)
                {
                    s = _stops.get(vehiclePositionIndex - 1);
                    v = new JourneyCourseDisplayedItem(s, 1);
                    expandedItemsIndexes.put(vehiclePositionIndex - 1, v);
                    stops.add(s);

                    nbOfExpandedPlaceHolder = CollapseStrategyAlgorithm.getNbOfExpandedPlaceHolder(_stops, expandedItemsIndexes);
                    if (stops.size() + nbOfExpandedPlaceHolder > _nbAvailableStopSlots)
                    {
                        expandedItemsIndexes.remove(vehiclePositionIndex - 1);
                        stops.remove(s);
                    }
                }
                //---Fourth preference: the last stop
                s = _stops.get(_stops.size() - 1);
                // Skipped when the last stop was already added as a neighbour of the vehicle
                // position, so it is never counted twice.
                if (!stops.contains(s))
                {
                    v = new JourneyCourseDisplayedItem(s, 1);
                    expandedItemsIndexes.put(_stops.size() - 1, v);
                    stops.add(s);

                    nbOfExpandedPlaceHolder = CollapseStrategyAlgorithm.getNbOfExpandedPlaceHolder(_stops, expandedItemsIndexes);
                    if (stops.size() + nbOfExpandedPlaceHolder > _nbAvailableStopSlots)
                    {
                        expandedItemsIndexes.remove(_stops.size() - 1);
                        stops.remove(s);
                    }
                }
                //---Fifth preference: the first stop
                s = _stops.get(0);
                if (!stops.contains(s))
                {
                    v = new JourneyCourseDisplayedItem(s, 1);
                    expandedItemsIndexes.put(0, v);
                    stops.add(s);

                    nbOfExpandedPlaceHolder = CollapseStrategyAlgorithm.getNbOfExpandedPlaceHolder(_stops, expandedItemsIndexes);
                    if (stops.size() + nbOfExpandedPlaceHolder > _nbAvailableStopSlots)
                    {
                        expandedItemsIndexes.remove(0);
                        stops.remove(s);
                    }
                }

                //---Other preference: if we can show other stops
                for (int i = vehiclePositionIndex+2; i < _stops.size(); i++)
                {
                    s = _stops.get(i);
                    if (!stops.contains(s))
                    {
                        v = new JourneyCourseDisplayedItem(s, 1);
                        expandedItemsIndexes.put(i, v);
                        stops.add(s);

                        nbOfExpandedPlaceHolder = CollapseStrategyAlgorithm.getNbOfExpandedPlaceHolder(_stops, expandedItemsIndexes);
                        if (stops.size() + nbOfExpandedPlaceHolder > _nbAvailableStopSlots)
                        {
                            expandedItemsIndexes.remove(i);
                            stops.remove(s);
                            break;
                        }
                    }
                }
                //---Other preference: if we can show other stops
                for (int i = vehiclePositionIndex-2; i >= 0; i--)
                {
                    s = _stops.get(i);
                    if (!stops.contains(s))
                    {
                        v = new JourneyCourseDisplayedItem(s, 1);
                        expandedItemsIndexes.put(i, v);
                        stops.add(s);

                        nbOfExpandedPlaceHolder = CollapseStrategyAlgorithm.getNbOfExpandedPlaceHolder(_stops, expandedItemsIndexes);
                        if (stops.size() + nbOfExpandedPlaceHolder > _nbAvailableStopSlots)
                        {
                            expandedItemsIndexes.remove(i);
                            stops.remove(s);
                            break;
                        }
                    }
                }
            }
            else //_nbAvailableStopSlots <= 2: only the first and last stops
            {
                // With two slots or fewer, only both ends are shown. With a single stop both puts
                // target index 0, so one entry results.
                expandedItemsIndexes.put(0, new JourneyCourseDisplayedItem(_stops.get(0), 1));
                expandedItemsIndexes.put(_stops.size()-1, new JourneyCourseDisplayedItem(_stops.get(_stops.size()-1), 1));
            }

        }

        return expandedItemsIndexes;
    }

}
