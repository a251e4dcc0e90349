/*
 * Describes a stop passed during a leg. It wraps a TripViewModelPoint and adds its own name,
 * position in the trip, driven status, planned and estimated times, and added/skipped flags, all
 * set once by the constructor.
 */
package com.bratanix.android.common.ui.view.tripview;

import java.util.Date;

/**
 * This class is a View Model describing a between point.
 */
public class TripViewModelTripPoint {

	public enum DrivenStatus {
		DRIVEN,
		NOT_DRIVEN,
		UNKNOWN,
	}

	private final TripViewModelPoint point;
	/**
	 * Stored apart from point's own name. This class does not keep the two in sync.
	 */
	private final String name;
	/**
	 * Position of this stop within the trip, as supplied by the caller; it is not checked against
	 * other points.
	 */
	private final int indexInTrip;
	private final DrivenStatus drivenStatus;

	private final Date plannedTime;
	private final Date estimatedTime;

	/**
	 * added and skipped are independent flags, and nothing here stops both from being true.
	 */
	private final boolean added;
	private final boolean skipped;


	public TripViewModelTripPoint(TripViewModelPoint point, String name, int indexInTrip,
	                              DrivenStatus drivenStatus, Date plannedTime, Date estimatedTime,
	                              boolean added, boolean skipped) {
		this.point = point;
		this.name = name;
		this.indexInTrip = indexInTrip;
		this.drivenStatus = drivenStatus;
		this.plannedTime = plannedTime;
		this.estimatedTime = estimatedTime;
		this.added = added;
		this.skipped = skipped;
	}

	public DrivenStatus getDrivenStatus() {
		return drivenStatus;
	}

	public Date getEstimatedTime() {
		return estimatedTime;
	}

	public int getIndexInTrip() {
		return indexInTrip;
	}

	public String getName() {
		return name;
	}

	public Date getPlannedTime() {
		return plannedTime;
	}

	public TripViewModelPoint getPoint() {
		return point;
	}

	public boolean isAdded() {
		return added;
	}

	public boolean isSkipped() {
		return skipped;
	}
}
