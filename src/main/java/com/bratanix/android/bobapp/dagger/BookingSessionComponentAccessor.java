/*
 * Maps session ids to their components. Creation and lookup are synchronized on this accessor, so
 * calls from different threads see one consistent map.
 */
package com.bratanix.android.bobapp.dagger;

import java.util.HashMap;

import app.fare.BookingRequest;
import di.CardComponent;
import session.BookingSession;

/**
 * Holds the component of each booking session by the session's id: trip selection creates it, the
 * booking session screen is injected from it.
 */
public final class BookingSessionComponentAccessor {
    public final HashMap<String, BookingSessionComponent> components = new HashMap<>();

    public final synchronized void createSession(CardComponent cardComponent, String sessionId, BookingRequest request) throws BookingSessionComponentAccessor$BookingSessionAlreadyExistingException {
        // A duplicate id throws instead of replacing the existing component and its session.
        if (components.containsKey(sessionId)) {
            throw new BookingSessionComponentAccessor$BookingSessionAlreadyExistingException();
        }
        components.put(sessionId, new BookingSessionComponent(cardComponent, new BookingSession(sessionId, request)));
    }

    public final synchronized BookingSessionComponent forSession(String sessionId) throws BookingSessionComponentAccessor$BookingSessionNotExistingException {
        BookingSessionComponent component = components.get(sessionId);
        // An id that was never created throws instead of returning null.
        if (component == null) {
            throw new BookingSessionComponentAccessor$BookingSessionNotExistingException();
        }
        return component;
    }
}
