/*
 * Holds one leg of a trip for display. The constructor stores every argument as given, and each
 * getter returns the stored value unchanged. Nothing is copied or checked, so null dates, points
 * or lists pass straight through to callers.
 */
package com.bratanix.android.common.ui.view.tripview;

import java.util.Date;
import java.util.List;

/**
 * This class is a View Model describing a leg of a trip.
 */
public class TripViewModelLeg {

	private final int index;
	/**
	 * Planned times are the schedule. An estimated time may be null, and the accessibility
	 * helper's step description falls back to the planned time when its estimated argument is
	 * null.
	 */
	private final Date plannedDepartureTime;
	private final Date plannedArrivalTime;
	private final Date estimatedDepartureTime;
	private final Date estimatedArrivalTime;

	private final TripViewModelTransportType transportType;

	private final TripViewModelPoint arrivalPoint;
	private final TripViewModelPoint departurePoint;

	private final List<TripViewModelTripPoint> tripPoints;

	/**
	 * Whole meters. The foot-step description only mentions a distance when this is greater than
	 * 0.
	 */
	private final int distanceInMeters;

	private final boolean cancelled;


	/**
	 * departurePoint comes before arrivalPoint here, while the fields are declared the other way
	 * round. Both have the same type, so swapping them at a call site still compiles.
	 */
	public TripViewModelLeg(int index, Date plannedDepartureTime, Date plannedArrivalTime, Date estimatedDepartureTime,
	                        Date estimatedArrivalTime, TripViewModelTransportType transportType,
	                        TripViewModelPoint departurePoint, TripViewModelPoint arrivalPoint, List<TripViewModelTripPoint> tripPoints,
	                        int distanceInMeters, boolean cancelled) {
		this.index = index;
		this.plannedDepartureTime = plannedDepartureTime;
		this.plannedArrivalTime = plannedArrivalTime;
		this.estimatedDepartureTime = estimatedDepartureTime;
		this.estimatedArrivalTime = estimatedArrivalTime;
		this.transportType = transportType;
		this.arrivalPoint = arrivalPoint;
		this.departurePoint = departurePoint;
		// The list is kept by reference, so later changes to the caller's list show up through
		// getTripPoints.
		this.tripPoints = tripPoints;
		this.distanceInMeters = distanceInMeters;
		this.cancelled = cancelled;
	}

	public TripViewModelPoint getArrivalPoint() {
		return arrivalPoint;
	}

	public TripViewModelPoint getDeparturePoint() {
		return departurePoint;
	}

	public int getDistanceInMeters() {
		return distanceInMeters;
	}

	public Date getEstimatedArrivalTime() {
		return estimatedArrivalTime;
	}

	public Date getEstimatedDepartureTime() {
		return estimatedDepartureTime;
	}

	public int getIndex() {
		return index;
	}

	public Date getPlannedArrivalTime() {
		return plannedArrivalTime;
	}

	public Date getPlannedDepartureTime() {
		return plannedDepartureTime;
	}

	public TripViewModelTransportType getTransportType() {
		return transportType;
	}

	public List<TripViewModelTripPoint> getTripPoints() {
		return tripPoints;
	}

	public boolean isCancelled() {
		return cancelled;
	}
}
