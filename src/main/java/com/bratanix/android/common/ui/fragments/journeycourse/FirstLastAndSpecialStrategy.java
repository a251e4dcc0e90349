/*
 * Chooses visible stops by priority: the first and last stops, then every stop flagged important
 * or as the vehicle position, then neighbours of shown stops until the row budget is reached. Each
 * candidate is put in the map and kept only if the shown stops plus placeholder runs still fit in
 * _nbAvailableStopSlots.
 */
package com.bratanix.android.common.ui.fragments.journeycourse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirstLastAndSpecialStrategy extends CollapseStrategyAlgorithm {

    public FirstLastAndSpecialStrategy(List<JourneyCourseStop> stops, int nbAvailableStopSlots) {
        super(stops, nbAvailableStopSlots);
    }

    @Override
    public Map<Integer, JourneyCourseDisplayedItem> getIndexedVisibleItems(List<JourneyCourseDisplayedItem> previouslyComputedDisplayedItems) {
        Map<Integer, JourneyCourseDisplayedItem> indexedVisibleStops = new HashMap<>();
        // Ensure first and last stops are always displayed
        boolean isAllDisplayed = _nbAvailableStopSlots >= _stops.size() || _stops.size() == 2;
        // Everything fits, or there are exactly two stops, which are both shown even with fewer
        // slots.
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
                // Here size > slots >= 3, so one hidden run remains and the first stop costs 2
                // rows, the last 3; both checks pass.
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
                // Then, every important stops should be there
                for (int i = 0; i < _stops.size(); i++) {
                    JourneyCourseStop currentStop = _stops.get(i);
                    // Stops already in stopsAdded, such as the first and last, are skipped.
                    // Example: 6 stops, 4 slots, stop 3 important: showing 0, 3 and 5 leaves runs
                    // 1-2 and 4, so 3 + 2 = 5 > 4 and stop 3 is removed again.
                    if ((!stopsAdded.contains(currentStop) && (currentStop.isImportant() || currentStop.isVehiclePosition()))) {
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
                boolean result = true;
                // The after-pass result is ignored; the loop ends only when a before-pass
                // overflows. Continuing the example, the after-pass adds stop 1 (rows 0, 1, 5 plus
                // run 2-4 = 4), then the before-pass tries stop 4, needs 5 rows and returns false.
                while (result) {
                    addStopsAfterTheAlreadyAddedOnes(stopsAdded, _nbAvailableStopSlots, indexedVisibleStops);
                    result = addStopsBeforeTheAlreadyAddedOnes(stopsAdded, _nbAvailableStopSlots, indexedVisibleStops);
                }
            }
        }
        // Indexes missing from this map are the collapsed stops.
        return indexedVisibleStops;
    }
}
