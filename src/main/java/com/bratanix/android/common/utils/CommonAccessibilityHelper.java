package com.bratanix.android.common.utils;

import static java.util.Calendar.HOUR;
import static java.util.Calendar.MINUTE;

import android.content.Context;

import com.bratanix.android.common.R;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * This helper class contains convenience static methods for the accessibility content descriptions.
 */
public class CommonAccessibilityHelper {

	/**
	 * The content description for a between step.
	 * @param context The Context to use (for translating strings).
	 * @param plannedTime The date and time of the between step.
	 * @param name The name of the between.
	 * @param skipped true if the between is being skipped; false otherwise.
	 * @return The localized content description for the between step.
	 */
	public static String getContentDescriptionForBetweenStop(Context context, Date plannedTime, String name, boolean skipped) {
		StringBuilder betweenPointContent = new StringBuilder();
		// The time comes first, then the name, e.g. "time name", with the skipped label appended
		// last.
		betweenPointContent.append(DateTimeUtils.getStringForAbsoluteTime(context, plannedTime, true)).append(" ");
		betweenPointContent.append(name);
		if (skipped) {
			betweenPointContent.append(" ").append(context.getString(R.string.common_skipped));
		}
		return betweenPointContent.toString();
	}

	/**
	 * The content description for a foot trip step.
	 * @param context The Context to use (for translating strings).
	 * @param legIndex The index in the trip of the leg.
	 * @param lastStepIndex The index of the last leg of the trip.
	 * @param departurePointName The name of the departure point.
	 * @param arrivalPointName The name of the arrival point.
	 * @param plannedDepartureTime The planned date and time of the departure.
	 * @param estimatedArrivalTime The estimated date and time of the arrival.
	 * @param distance The distance covered during this foot step.
	 * @param isStepCancelled true if the step is cancelled.
	 * @return The localized content description for this foot step.
	 */
	public static String getContentDescriptionForFootTripStep(Context context,
	                                                   int legIndex, int lastStepIndex, String departurePointName, String arrivalPointName,
	                                                   Date plannedDepartureTime, Date estimatedArrivalTime, int distance, boolean isStepCancelled) {
		StringBuilder stepContentDescription = new StringBuilder();

		// Both indices are passed to the string resource unchanged, with no offset added here.
		stepContentDescription.append(context.getString(R.string.common_trip_step_X_of_Y, legIndex, lastStepIndex));

		// E.g. Walk 200 meters from point X to point Y. OR Walk from point X to point Y.
		if (distance > 0) {
			stepContentDescription.append(context.getString(R.string.common_content_description_walk_zmeters_from_point_x_to_point_y,
					distance, departurePointName, arrivalPointName));
		} else {
			stepContentDescription.append(context.getString(R.string.common_content_description_walk_from_point_x_to_point_y,
					departurePointName, arrivalPointName));
		}
		stepContentDescription.append(", ");
		stepContentDescription.append(context.getString(R.string.common_content_description_start_at_xhour_to_arrive_at_yhour,
				DateTimeUtils.getStringForAbsoluteTime(context, plannedDepartureTime, true),
				DateTimeUtils.getStringForAbsoluteTime(context, estimatedArrivalTime, true)));

		if (isStepCancelled) {
			stepContentDescription.append(". ").append(context.getString(R.string.common_trip_step_is_cancelled));
		}
		return stepContentDescription.toString();
	}

	/**
	 * The content description for a trip header.
	 * @param context The Context to use (for translating strings).
	 * @param departureName The name of the departure point.
	 * @param arrivalName The name of the arrival point.
	 * @param plannedDepartureTimestamp The planned date and time of the departure.
	 * @param plannedNextArrivalTimestamp The planned date and time of the arrival.
	 * @param legInfos The list of leg infos in the trip.
	 * @param isCancelled true if the trip is cancelled.
	 * @return The localized content description for this trip header.
	 */
	public static String getContentDescriptionForTripHeader(Context context, String departureName,
	                                                        String arrivalName, Date plannedDepartureTimestamp, Date plannedNextArrivalTimestamp,
	                                                        List<String> legInfos, boolean isCancelled) {
		StringBuilder contentDescription = new StringBuilder();

		contentDescription.append(context.getString(R.string.common_content_description_trip_from_point_x_to_point_y,
				departureName, arrivalName));
		contentDescription.append(", ");
		contentDescription.append(context.getString(R.string.common_departure_at_XAbsoluteTime,
				DateTimeUtils.getStringForAbsoluteTime(context, plannedDepartureTimestamp, true)));
		contentDescription.append(" ");
		contentDescription.append(context.getString(R.string.common_arrival_at_absolute_time,
				DateTimeUtils.getStringForAbsoluteTime(context, plannedNextArrivalTimestamp, true)));

		// Steps are joined by the separator only between items, so a single leg gets none and an
		// empty list omits the steps section.
		if (!legInfos.isEmpty()) {
			contentDescription.append(", ").append(context.getString(R.string.common_trip_steps)).append(": ");
			for (int i=0; i<legInfos.size(); i++) {
				contentDescription.append(legInfos.get(i));
				if (i < legInfos.size() - 1) {
					contentDescription.append(" ").append(context.getString(R.string.common_accessibility_separator_trip_steps_transport_type)).append(" ");
				}
			}
		}
		if (isCancelled) {
			contentDescription.append(". ").append(context.getString(R.string.common_trip_is_cancelled));
		}
		return contentDescription.toString();
	}

	/**
	 * The content description for a trip step.
	 * @param context The Context to use (for translating strings).
	 * @param legIndex The index in the trip of the leg.
	 * @param lastStepIndex The index of the last leg of the trip.
	 * @param departurePointName The name of the departure point.
	 * @param arrivalPointName The name of the arrival point.
	 * @param plannedDepartureTime The planned date and time of the departure.
	 * @param plannedArrivalTime The planned date and time of the arrival.
	 * @param estimatedDepartureTime The estimated date and time of the departure.
	 * @param estimatedArrivalTime The estimated date and time of the arrival.
	 * @param transportTypeName The name of the transport type for the step.
	 * @param directionName The name of the direction of the transport type for the step.
	 * @param durationInMinutes The duration of the step in minutes.
	 * @param isStepCancelled true if the step is cancelled.
	 * @return The localized content description for this trip step.
	 */
	public static String getContentDescriptionForTripStep(Context context,
	                                                       int legIndex, int lastStepIndex, String departurePointName, String arrivalPointName,
	                                                       Date plannedDepartureTime, Date plannedArrivalTime, Date estimatedDepartureTime,
	                                                       Date estimatedArrivalTime, String transportTypeName, String directionName,
	                                                       int durationInMinutes, boolean isStepCancelled) {
		StringBuilder stepContentDescription = new StringBuilder();

		stepContentDescription.append(context.getString(R.string.common_trip_step_X_of_Y, legIndex, lastStepIndex));
		stepContentDescription.append(context.getString(R.string.common_content_description_from_point_x_to_point_y,
				departurePointName, arrivalPointName));
		stepContentDescription.append(", ");

		// With no estimate, the planned time is read out.
		if (estimatedDepartureTime == null) {
			stepContentDescription.append(context.getString(R.string.common_planned_departure_at_XAbsoluteTime,
							DateTimeUtils.getStringForAbsoluteTime(context, plannedDepartureTime, true)));
		} else {
			Calendar plannedDepartureTimeCal = Calendar.getInstance();
			plannedDepartureTimeCal.setTime(plannedDepartureTime);
			Calendar estimatedDepartureTimeCal = Calendar.getInstance();
			estimatedDepartureTimeCal.setTime(estimatedDepartureTime);

			// Compares only hour of the half-day and minute, so 9:05 and 21:05, or the same time
			// on another day, count as on time.
			if ((plannedDepartureTimeCal.get(MINUTE) == estimatedDepartureTimeCal.get(MINUTE)) &&
					(plannedDepartureTimeCal.get(HOUR) == estimatedDepartureTimeCal.get(HOUR))) {
				// On time reads just the estimate; otherwise both estimated and planned times are
				// read out.
				stepContentDescription.append(context.getString(R.string.common_estimated_departure_at_XAbsoluteTime,
						DateTimeUtils.getStringForAbsoluteTime(context, estimatedDepartureTime, true)));
			} else {
				stepContentDescription.append(context.getString(R.string.common_estimated_departure_at_XAbsoluteTime_planned_departure_was_at_YAbsoluteTime,
						DateTimeUtils.getStringForAbsoluteTime(context, estimatedDepartureTime, true),
						DateTimeUtils.getStringForAbsoluteTime(context, plannedDepartureTime, true)));
			}
		}

		stepContentDescription.append(", ");

		if (estimatedArrivalTime == null) {
			stepContentDescription.append(context.getString(R.string.common_planned_arrival_at_XAbsoluteTime,
					DateTimeUtils.getStringForAbsoluteTime(context, plannedArrivalTime, true)));
		} else {
			Calendar plannedArrivalTimeCal = Calendar.getInstance();
			plannedArrivalTimeCal.setTime(plannedArrivalTime);
			Calendar estimatedArrivalTimeCal = Calendar.getInstance();
			estimatedArrivalTimeCal.setTime(estimatedArrivalTime);

			if ((plannedArrivalTimeCal.get(MINUTE) == estimatedArrivalTimeCal.get(MINUTE)) &&
					(plannedArrivalTimeCal.get(HOUR) == estimatedArrivalTimeCal.get(HOUR))) {
				stepContentDescription.append(context.getString(R.string.common_estimated_arrival_at_XAbsoluteTime,
						DateTimeUtils.getStringForAbsoluteTime(context, estimatedArrivalTime, true)));
			} else {
				stepContentDescription.append(context.getString(R.string.common_estimated_arrival_at_XAbsoluteTime_planned_was_at_YAbsoluteTime,
						DateTimeUtils.getStringForAbsoluteTime(context, estimatedArrivalTime, true),
						DateTimeUtils.getStringForAbsoluteTime(context, plannedArrivalTime, true)));
			}
		}

		// Transport text is skipped when its name is null; a direction is only used together with
		// a name.
		if (transportTypeName != null) {
			stepContentDescription.append(", ");
			if (directionName != null) {
				stepContentDescription.append(context.getString(R.string.common_x_direction_y,
						transportTypeName, directionName));
			} else {
				stepContentDescription.append(transportTypeName);
			}
		}

		// Duration is always appended, even when it is zero.
		stepContentDescription.append(" ").append(context.getString(R.string.common_duration_X_minutes, durationInMinutes));

		if (isStepCancelled) {
			stepContentDescription.append(". ").append(context.getString(R.string.common_trip_step_is_cancelled));
		}
		return stepContentDescription.toString();
	}
}
