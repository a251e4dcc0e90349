package com.bratanix.android.common.ui.view.tripview;

import java.util.List;

/**
 * This class is a View Model describing a trip.
 */
public class TripViewModel {

	private final List<TripViewModelLeg> legs;
	private final boolean cancelled;


	/**
	 * Stores the given list as is, so later changes to it show through getLegs().
	 */
	public TripViewModel(List<TripViewModelLeg> legs, boolean cancelled) {
		this.legs = legs;
		this.cancelled = cancelled;
	}

	public List<TripViewModelLeg> getLegs() {
		return legs;
	}

	public boolean isCancelled() {
		return cancelled;
	}

}
