package ui;

import androidx.lifecycle.S_2;

/**
 * Holds one ScreenState for the lifetime of the view model.
 */
public class BookingViewModel extends S_2 {

    public final ScreenState state = new ScreenState();

}
