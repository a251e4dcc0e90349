package app.auth.state;

import project.AppSettings;

import com.bratanix.android.bobapp.common.exceptions.AuthenticationException;

import session.BookingSession;

/**
 * Immutable update of a booking session; error may accompany a code, and user holds the
 * booking session.
 */
public final class BookingSessionUpdateEvent {
   public final AuthenticationException error;
   public final int code;
   public final BookingSession user;
   public final AppSettings stateHolder;

   /**
    * None of the arguments is checked, so error and user can each be null.
    */
   public BookingSessionUpdateEvent(AppSettings settings, BookingSession user, int code, AuthenticationException error) {
      this.stateHolder = settings;
      this.user = user;
      this.code = code;
      this.error = error;
   }
}
