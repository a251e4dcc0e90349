/*
 * Receives row changes; onFavoriteChanged returns false to have the checkbox toggle undone.
 */
package app.ui;

import app.booking.PassengerOption;

public interface ValueListener {
   void onValueChanged(PassengerOption option, int value);

   boolean onFavoriteChanged(PassengerOption option, boolean checked);
}
