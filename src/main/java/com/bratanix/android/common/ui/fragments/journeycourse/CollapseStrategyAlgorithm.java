/*
 * Picks which stops of a journey course get their own row when there are fewer rows than stops.
 * Subclasses build a map from stop index to displayed item in getIndexedVisibleItems. Each run of
 * hidden stops costs one extra row, counted by getNbOfExpandedPlaceHolder, and every addition is
 * checked against _nbAvailableStopSlots and undone if it overflows. The two add methods grow the
 * visible set by one neighbour per visible stretch on each call, changing both the caller's stop
 * list and the map, so callers loop them until one reports that the budget is full.
 */
package com.bratanix.android.common.ui.fragments.journeycourse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A strategy is an algorithm dedicated to the collapsing of a journey course.
 * Depending on how many visual "slots" (rows really) available and how the mode of the current journey,
 * not all the stops necessarily have to be shown.
 * Some rules can be applied to know which stops are deemed to be important to show.
 */
public abstract class CollapseStrategyAlgorithm {

    /**
     * Stops in course order; map keys used by subclasses and the add methods are indexes into this
     * list, and stops are matched with equals.
     */
    protected final List<JourneyCourseStop> _stops;
    /**
     * Row budget: each visible stop and each run of hidden stops counts one row against it.
     */
    protected final int _nbAvailableStopSlots;


    public CollapseStrategyAlgorithm( List<JourneyCourseStop> stops, int nbAvailableStopSlots) {
        _stops = stops;
        _nbAvailableStopSlots = nbAvailableStopSlots;
    }


    /**
     * Returns the visible stops keyed by their index in _stops; indexes missing from the map are
     * collapsed.
     */
    public abstract Map<Integer, JourneyCourseDisplayedItem> getIndexedVisibleItems(List<JourneyCourseDisplayedItem> previouslyComputedDisplayedItems);

    /**
     * Counts maximal runs of consecutive indexes whose stops are missing from the map; keys
     * outside the list are ignored and an empty list gives 0. Example: 6 stops with keys {0, 3}
     * give runs 1-2 and 4-5, so 2.
     */
    public static int getNbOfExpandedPlaceHolder(List<JourneyCourseStop> stops, Map<Integer, JourneyCourseDisplayedItem> indexedVisibleStops) {
        int count = 0;
        // Starting as true makes a hidden run at the very beginning count as well.
        boolean previousStopExpanded = true;
        for (int i = 0; i < stops.size(); i++) {
            if (indexedVisibleStops.containsKey(i)) {
                previousStopExpanded = true;
            } else {
                if (previousStopExpanded) {
                    previousStopExpanded = false;
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * True when the given stop sits directly after any of visibleStops in stops; positions come
     * from indexOf, so among equal stops only the first occurrence is used.
     */
    public static boolean isStopRightAfterOneOfTheseStops (JourneyCourseStop journeyCourseStop, List<JourneyCourseStop> visibleStops, List<JourneyCourseStop> stops) {
        for (JourneyCourseStop currentStop : visibleStops) {
            int indexCurrentStop = stops.indexOf(currentStop);
            // The size check keeps the last stop from looking past the end of the list.
            if ((indexCurrentStop < stops.size() - 1) && stops.get(indexCurrentStop + 1).equals(journeyCourseStop)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isStopRightBeforeOneOfTheseStops (JourneyCourseStop journeyCourseStop, List<JourneyCourseStop> visibleStops, List<JourneyCourseStop> stops) {
        for (JourneyCourseStop currentStop : visibleStops) {
            int indexCurrentStop = stops.indexOf(currentStop);
            // Index 0 has no predecessor, so a visible first stop is skipped.
            if (indexCurrentStop > 0) {
                if (stops.get(indexCurrentStop - 1).equals(journeyCourseStop)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Walks _stops once and shows every hidden stop that directly follows a stop in
     * alreadyVisibleStops. Adjacency is tested only against that list as it was on entry, so one
     * call extends each visible stretch by at most one stop.
     */
    public boolean addStopsAfterTheAlreadyAddedOnes(List<JourneyCourseStop> alreadyVisibleStops, int nbAvailableSlots, Map<Integer, JourneyCourseDisplayedItem> indexedVisibleStops) {
        List<JourneyCourseStop> stopsAdded = new ArrayList<>();
        for (int i = 0; i < _stops.size(); i++) {
            JourneyCourseStop currentStop = _stops.get(i);
            if (!alreadyVisibleStops.contains(currentStop) && !stopsAdded.contains(currentStop)) {
                if (isStopRightAfterOneOfTheseStops(currentStop, alreadyVisibleStops, _stops)) {
                    indexedVisibleStops.put(i, new JourneyCourseDisplayedItem(currentStop, 1));
                    stopsAdded.add(currentStop);
                    int nbPlaceHolders = getNbOfExpandedPlaceHolder(_stops, indexedVisibleStops);
                    // Rows used are the stops visible on entry plus the placeholder runs after the
                    // put; adding stopsAdded.size() gives the total that must stay within the
                    // budget.
                    int nbSlotsConsumed = alreadyVisibleStops.size() + nbPlaceHolders;
                    if (stopsAdded.size() + nbSlotsConsumed > _nbAvailableStopSlots) {
                        // Only the stop that overflowed is rolled back; the ones accepted before
                        // it stay in both the map and alreadyVisibleStops, and false tells the
                        // caller the budget is full.
                        indexedVisibleStops.remove(i);
                        stopsAdded.remove(currentStop);
                        alreadyVisibleStops.addAll(stopsAdded);
                        return false;
                    }
                }
            }
        }
        // True is returned even when no stop could be added.
        alreadyVisibleStops.addAll(stopsAdded);
        return true;
    }

    /**
     * Mirror of addStopsAfterTheAlreadyAddedOnes that extends each visible stretch by the stop
     * directly before it, with the same budget check and rollback.
     */
    public boolean addStopsBeforeTheAlreadyAddedOnes(List<JourneyCourseStop> alreadyVisibleStops, int nbAvailableSlots, Map<Integer, JourneyCourseDisplayedItem> indexedVisibleStops) {
        List<JourneyCourseStop> stopsAdded = new ArrayList<>();
        for (int i = 0; i < _stops.size(); i++) {
            JourneyCourseStop currentStop = _stops.get(i);
            if (!alreadyVisibleStops.contains(currentStop) && !stopsAdded.contains(currentStop)) {
                if (isStopRightBeforeOneOfTheseStops(currentStop, alreadyVisibleStops, _stops)) {
                    indexedVisibleStops.put(i, new JourneyCourseDisplayedItem(currentStop, 1));
                    stopsAdded.add(currentStop);
                    int nbPlaceHolders = getNbOfExpandedPlaceHolder(_stops, indexedVisibleStops);
                    int nbSlotsConsumed = alreadyVisibleStops.size() + nbPlaceHolders;
                    if (stopsAdded.size() + nbSlotsConsumed > _nbAvailableStopSlots) {
                        indexedVisibleStops.remove(i);
                        stopsAdded.remove(currentStop);
                        alreadyVisibleStops.addAll(stopsAdded);
                        return false;
                    }
                }
            }
        }
        alreadyVisibleStops.addAll(stopsAdded);
        return true;
    }
}
