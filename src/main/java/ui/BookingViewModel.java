/*
 * ViewModel holding one ScreenState, which lives as long as the model does across configuration
 * changes.
 */
package ui;

import androidx.lifecycle.ViewModel;

public class BookingViewModel extends ViewModel {

    public final ScreenState state = new ScreenState();

}
