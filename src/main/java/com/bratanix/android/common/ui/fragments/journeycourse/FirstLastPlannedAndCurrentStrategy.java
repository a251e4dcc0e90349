/*
 * Chooses visible stops by priority: the first and last stops, then current or vehicle-position
 * stops, then planned ones. Each is kept only if the shown stops plus placeholder runs still fit
 * in _nbAvailableStopSlots. Neighbours of shown stops are added afterwards only when fewer than
 * four stops were chosen.
 */
package com.bratanix.android.common.ui.fragments.journeycourse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirstLastPlannedAndCurrentStrategy extends CollapseStrategyAlgorithm {

    public FirstLastPlannedAndCurrentStrategy(List<JourneyCourseStop> stops, int nbAvailableStopSlots) {
        super(stops, nbAvailableStopSlots);
    }

    @Override
    public Map<Integer, JourneyCourseDisplayedItem> getIndexedVisibleItems(List<JourneyCourseDisplayedItem> previousComputedVisibleItems) {
        Map<Integer, JourneyCourseDisplayedItem> indexedVisibleStops = new HashMap<>();
        // Ensure first and last stops are always displayed
        boolean isAllDisplayed = _nbAvailableStopSlots >= _stops.size() || _stops.size() == 2;
        // All stops fit, or there are exactly two, which are both shown.
        if (isAllDisplayed) {
            // Immediate case: put them all there => that's the easiest
            for (int i = 0; i < _stops.size(); i++) {
                indexedVisibleStops.put(i, new JourneyCourseDisplayedItem(_stops.get(i), 1));
            }
        } else {
            // With one or two slots the first and last are put in without any budget check.
            if (_nbAvailableStopSlots <= 2) {
                // Basically, just report the first and last
                indexedVisibleStops.put(0, new JourneyCourseDisplayedItem(_stops.get(0), 1));
                indexedVisibleStops.put(_stops.size() - 1, new JourneyCourseDisplayedItem(_stops.get(_stops.size() - 1), 1));
            } else {
                // It's a little more difficult, we have to adjust
                List<JourneyCourseStop> stopsAdded = new ArrayList<>();

                indexedVisibleStops.put(0, new JourneyCourseDisplayedItem(_stops.get(0), 1));
                stopsAdded.add(_stops.get(0));
                int nbPlaceHolders = getNbOfExpandedPlaceHolder(_stops, indexedVisibleStops);
                // Here size > slots >= 3 leaves one hidden run, so the first stop costs 2 rows and
                // the last 3; both checks pass.
                if (stopsAdded.size() + nbPlaceHolders > _nbAvailableStopSlots) {
                    indexedVisibleStops.remove(0);
                    stopsAdded.remove(_stops.get(0));
                }
                indexedVisibleStops.put(_stops.size() - 1, new JourneyCourseDisplayedItem(_stops.get(_stops.size() - 1), 1));
                stopsAdded.add(_stops.get(_stops.size() - 1));
                nbPlaceHolders = getNbOfExpandedPlaceHolder(_stops, indexedVisibleStops);
                if (stopsAdded.size() + nbPlaceHolders > _nbAvailableStopSlots) {
                    indexedVisibleStops.remove(_stops.size() - 1);
                    stopsAdded.remove(_stops.get(_stops.size() - 1));
                }

                // Then, every "current" stops should be there
                for (int i = 0; i < _stops.size(); i++) {
                    JourneyCourseStop currentStop = _stops.get(i);
                    // Current stops are placed before planned ones so they take the budget first;
                    // a vehicle-position stop passes both tests, but the contains check keeps it
                    // from being added twice.
                    if ((!stopsAdded.contains(currentStop) && (currentStop.isCurrent() || currentStop.isVehiclePosition()))) {
                        indexedVisibleStops.put(i, new JourneyCourseDisplayedItem(currentStop, 1));
                        stopsAdded.add(currentStop);
                        nbPlaceHolders = getNbOfExpandedPlaceHolder(_stops, indexedVisibleStops);
                        if (stopsAdded.size() + nbPlaceHolders > _nbAvailableStopSlots) {
                            indexedVisibleStops.remove(i);
                            stopsAdded.remove(currentStop);
                        }
                    }
                }

                // Thirdly, add up the planned ones if possible
                for (int i = 0; i < _stops.size(); i++) {
                    JourneyCourseStop currentStop = _stops.get(i);
                    // Example: 7 stops, 5 slots, current stop at 3: rows 0, 3 and 6 plus runs 1-2
                    // and 4-5 make 5. A planned stop at 1 makes 4 rows plus runs 2 and 4-5 = 6, so
                    // it is removed.
                    if ((!stopsAdded.contains(currentStop) && (currentStop.isPlanned() || currentStop.isVehiclePosition()))) {
                        indexedVisibleStops.put(i, new JourneyCourseDisplayedItem(currentStop, 1));
                        stopsAdded.add(currentStop);
                        nbPlaceHolders = getNbOfExpandedPlaceHolder(_stops, indexedVisibleStops);
                        if (stopsAdded.size() + nbPlaceHolders > _nbAvailableStopSlots) {
                            indexedVisibleStops.remove(i);
                            stopsAdded.remove(currentStop);
                        }
                    }
                }

                // Let's add the stops that are adjacent to already added stops if possible
                boolean result = stopsAdded.size() < 4;
                while (result) {
                    addStopsAfterTheAlreadyAddedOnes(stopsAdded, _nbAvailableStopSlots, indexedVisibleStops);
                    result = addStopsBeforeTheAlreadyAddedOnes(stopsAdded, _nbAvailableStopSlots, indexedVisibleStops);
                }
            }
        }
        // Keys are indexes into _stops.
        return indexedVisibleStops;
    }
}
