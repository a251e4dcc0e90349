package com.bratanix.android.bobapp.dagger;

public class BookingSessionComponentAccessor$BookingSessionAlreadyExistingException extends Exception {
}
