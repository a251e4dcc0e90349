/*
 * Describes one named place in a trip, tagged with a PointType and an optional extra info string.
 * All four values are set once, by name, in the constructor.
 */
package com.bratanix.android.common.ui.view.tripview;

/**
 * This class is a View Model describing a point.
 */
public class TripViewModelPoint {

	public enum PointType {
		STOP,
		TP_STOP,
		POI,
		LOCATION,
		MARKER,
		USER_POSITION,
	}

	private final String name;
	private final PointType type;
	/**
	 * Kept separate from name, so a point can hold a name string and still be flagged as unknown.
	 */
	private final boolean nameUnknown;
	private final String additionalPointInfo;


	public TripViewModelPoint(String name, String additionalPointInfo, PointType type, boolean nameUnknown) {
		this.name = name;
		this.type = type;
		this.nameUnknown = nameUnknown;
		this.additionalPointInfo = additionalPointInfo;
	}

	public String getAdditionalPointInfo() {
		return additionalPointInfo;
	}

	public String getName() {
		return name;
	}

	public PointType getType() {
		return type;
	}

	public boolean isNameUnknown() {
		return nameUnknown;
	}

}
