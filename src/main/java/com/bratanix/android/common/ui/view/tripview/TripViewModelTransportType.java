/*
 * Describes the mode used for a leg. It holds a Type category, an InterchangeType, display
 * strings, a line flag and an int color. Everything except the driver text is final and set in the
 * constructor.
 */
package com.bratanix.android.common.ui.view.tripview;

/**
 * This class is a View Model describing a transport type.
 */
public class TripViewModelTransportType {


	public enum Type {
		FOOT,
		CAR,
		TRAM,
		ELEVATED_TRAM,
		RAIL,
		BUS,
		REGIO_BUS,
		INTERCITY,
		SUBWAY,
		INTERCHANGE,
		UNKNOWN,
	}

	public enum InterchangeType {
		CLASSIC,
		REMAIN_IN_VEHICLE,
	}

	private final Type type;
	private final InterchangeType interchangeType;
	private final String shortname;
	private final String name;
	private final String destination;
	private final boolean ofTypeLine;
	private final int color;
	/**
	 * Not final and not set by the constructor. getTripRepresentationForDriver returns null until
	 * setTripRepresentationForDriver has been called, and later calls overwrite the value.
	 */
	private String tripRepresentationForDriver;


	public TripViewModelTransportType(Type type, InterchangeType interchangeType, String shortname, String name,
	                                  String destination, boolean ofTypeLine, int color) {
		this.type = type;
		this.interchangeType = interchangeType;
		this.shortname = shortname;
		this.name = name;
		this.destination = destination;
		this.ofTypeLine = ofTypeLine;
		this.color = color;
	}

	public int getColor() {
		return color;
	}

	public String getDestination() {
		return destination;
	}

	public InterchangeType getInterchangeType() {
		return interchangeType;
	}

	public String getName() {
		return name;
	}

	public String getShortname() {
		return shortname;
	}

	public String getTripRepresentationForDriver() {
		return tripRepresentationForDriver;
	}

	public Type getType() {
		return type;
	}

	public boolean isOfTypeLine() {
		return ofTypeLine;
	}

	public void setTripRepresentationForDriver(String desc) {
		this.tripRepresentationForDriver = desc;
	}
}
