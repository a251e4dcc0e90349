/*
 * Immutable holder pairing a Stop with either a second Stop or a FavoriteZone, plus an item list,
 * a label list and an optional TripSegmentInfo. Each constructor assigns one of secondaryFare and
 * fareRule and sets the other to null, and the four-argument forms leave extras null. The lists
 * are stored by reference, so the caller's later changes show through.
 */
package app.fare;

import java.util.ArrayList;
import java.util.List;

import stops.Stop;

import zones.FavoriteZone;

import trip.TripSegmentInfo;

public final class TripInfo {
    public final Stop primaryFare;
    public final ArrayList fareLabels;
    public final Stop secondaryFare;
    public final FavoriteZone fareRule;
    public final List items;
    public final TripSegmentInfo extras;

    /**
     * The overloads differ only by the second parameter's type, so passing a null literal there
     * needs a cast to pick one.
     */
    public TripInfo(Stop primaryFare, Stop favoriteZone, List list, ArrayList arrayList) {
        this.primaryFare = primaryFare;
        this.secondaryFare = favoriteZone;
        this.fareLabels = arrayList;
        this.fareRule = null;
        this.items = list;
        this.extras = null;
    }

    public TripInfo(Stop tripStop, FavoriteZone from, List tripItems, ArrayList labels) {
        this.primaryFare = tripStop;
        this.fareLabels = labels;
        this.secondaryFare = null;
        this.fareRule = from;
        this.items = tripItems;
        this.extras = null;
    }

    public TripInfo(Stop primaryStop, Stop secondaryStop, List items, ArrayList fareSections,
                    TripSegmentInfo extras) {
        this.primaryFare = primaryStop;
        this.secondaryFare = secondaryStop;
        this.fareLabels = fareSections;
        this.fareRule = null;
        this.items = items;
        this.extras = extras;
    }

    public TripInfo(Stop tripStop, FavoriteZone from, List tripItems, ArrayList labels,
                    TripSegmentInfo extras) {
        this.primaryFare = tripStop;
        this.fareLabels = labels;
        this.extras = extras;
        this.secondaryFare = null;
        this.fareRule = from;
        this.items = tripItems;
    }
}
