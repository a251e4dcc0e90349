package com.bratanix.android.bobapp.dagger;

public class BookingSessionComponentAccessor$BookingSessionNotExistingException extends Exception {
}
