package com.bratanix.android.bobapp.bookinglist.presentation.exceptions;

/**
 * This exception must be raised when the ID to the booking to center the nav. pager on wasn't
 * found in the resulting bookings.
 */
public class IdToCenterBookingPagerOnNotPresentException extends Exception {
}
