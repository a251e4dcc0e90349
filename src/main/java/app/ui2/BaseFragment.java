/*
 * Base fragment that adapts the hosting activity to each screen through overridable hooks. onStart
 * applies the screen's requested orientation. When hosted in MainActivity, onViewCreated sets the
 * action counter's visibility, updates the action bar and sets up the toolbar's info button.
 * TicketFragment opts out of all of this through shouldApplyOrientation, and
 * AccountStateVerificationFragment hides the action button and the title. getComponent exposes the
 * application's AppComponent to subclasses.
 */
package app.ui2;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bratanix.android.bobapp.MainActivity;
import com.bratanix.android.bobapp.MyApplication;
import com.bratanix.android.bobapp.R;
import com.bratanix.android.bobapp.appinitialization.presentation.display.AccountStateVerificationFragment;
import com.bratanix.android.bobapp.bookingticket.presentation.display.TicketFragment;
import com.bratanix.android.bobapp.common.exceptions.ComponentNotAvailableException;
import com.bratanix.android.bobapp.departurearrivalselection.presentation.display.DepartureOrArrivalSelectionFragment;

import app.ui3.InfoDialogClickListener;
import di.AppComponent;
import mapping.BookingTypeMapper;

public abstract class BaseFragment extends Fragment {


    @Override
    public void onStart() {
        super.onStart();
        if (getActivity() != null) {
            if (shouldApplyOrientation()) {
                // With the default UNSPECIFIED value, the activity chooses its own orientation. A
                // subclass locks it by overriding getRequestedOrientation.
                getActivity().setRequestedOrientation(getRequestedOrientation());
            }
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() instanceof MainActivity && shouldApplyOrientation()) {
            MainActivity mainActivity = (MainActivity) getActivity();
            boolean shouldShowActionButton = shouldShowActionButton();
            // The view is looked up on each call, so a layout without action_counter is left
            // alone.
            if (mainActivity.findViewById(R.id.action_counter) != null) {
                mainActivity.findViewById(R.id.action_counter).setVisibility(shouldShowActionButton ? View.VISIBLE : View.GONE);
            }
        }
        if (getActivity() instanceof MainActivity && shouldApplyOrientation()) {
            ((MainActivity) getActivity()).updateActionBar(shouldShowTitle(), getSubtitle(), isDepartureOrArrivalSelection());
            MainActivity mainActivity = (MainActivity) getActivity();
            int toolbarMode = getToolbarMode();
            // The info button sits in the action bar's custom view, so nothing happens when there
            // is no action bar or no custom view.
            View toolbar = mainActivity.getSupportActionBar() != null && mainActivity.getSupportActionBar().getCustomView() != null ? mainActivity.getSupportActionBar().getCustomView() : null;
            if (toolbar != null) {
                View infoButton = toolbar.findViewById(R.id.info_button);

                if (infoButton != null) {
                    // Mapped values 1 and 2 show the button. A value of 0 makes it INVISIBLE, so
                    // it keeps its space. Any other value leaves its visibility unchanged. The
                    // click listener is set in every case.
                    int infoButtonVisibility = BookingTypeMapper.map(toolbarMode);
                    switch (infoButtonVisibility) {
                        case 1:
                            infoButton.setVisibility(View.VISIBLE);
                            break;
                        case 0:
                            infoButton.setVisibility(View.INVISIBLE);
                            break;
                        case 2:
                            infoButton.setVisibility(View.VISIBLE);
                            break;
                    }
                    infoButton.setOnClickListener(new InfoDialogClickListener(mainActivity, toolbarMode));
                }
            }
        }
    }

    /**
     * Default toolbar mode, passed both to BookingTypeMapper.map and to the info dialog listener.
     * Subclasses override it for each screen.
     */
    public int getToolbarMode() {
        return 1;
    }

    public boolean isDepartureOrArrivalSelection() {
        return this instanceof DepartureOrArrivalSelectionFragment;
    }

    /**
     * Throws ComponentNotAvailableException when the fragment has no activity or the activity has
     * no application. The application must be a MyApplication, or the cast fails.
     */
    public final AppComponent getComponent() throws ComponentNotAvailableException {
        if (getActivity() == null || getActivity().getApplication() == null) {
            throw new ComponentNotAvailableException("The fragment's activity is null. This method should be called in the right moment in the life cycle");
        }
        return ((MyApplication) getActivity().getApplication()).appComponent;
    }

    public int getRequestedOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    }

    public String getSubtitle() {
        return null;
    }

    public boolean shouldShowActionButton() {
        return !(this instanceof AccountStateVerificationFragment);
    }

    public boolean shouldApplyOrientation() {
        return !(this instanceof TicketFragment);
    }

    public boolean shouldShowTitle() {
        return !(this instanceof AccountStateVerificationFragment);
    }
}
