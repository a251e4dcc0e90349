package app.zalronor;

import android.content.DialogInterface;

import app.holders.AccountStateErrorEvent;
import app.bookingsession.presenter.ZalroNorPresenter;
import androidx.navigation.Navigation;

import com.bratanix.android.bobapp.bookingsession.presentation.display.ZalroNorFragment;

// Click listener for the buttons of the dialogs shown in the ZalroNorFragment.
// The action to perform is selected with the parameter 'which'.
public final class ZalroNorDialogClickListener implements DialogInterface.OnClickListener {

    /**
     * The fragment is held strongly for as long as the dialog keeps this listener.
     */
    public final ZalroNorFragment travelSessionFragment;
    public final int which;

    public ZalroNorDialogClickListener(ZalroNorFragment fragment, int which) {
        this.travelSessionFragment   = fragment;
        this.which  = which;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        // The action depends on the value given at construction, never on the button index passed
        // to onClick.
        switch(which){
            case 0:
                // Button to navigate back from the booking screen
                if(travelSessionFragment.getView()!= null) {
                    dialog.dismiss();
                    Navigation.findNavController(travelSessionFragment.getView()).navigateUp();
                }
                break;
            default:
                // Post an interruption event for the presenter's booking session
                if(travelSessionFragment.presenter != null) {
                    // The cast throws if the fragment's presenter is not a ZalroNorPresenter.
                    ZalroNorPresenter presenter = travelSessionFragment.presenter;
                    presenter.eventBus.post(new AccountStateErrorEvent(presenter.sessionId));
                }
                break;
        }
    }
}
