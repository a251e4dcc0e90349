/*
 * A dialog fragment that finds its dependencies through a booking session and switches among three
 * views: loading, message and retry. createScreenModel takes the project ID from the start
 * arguments. injectComponent uses the session ID to have that session's component inject this
 * fragment, and falls back to a toast and navigating up when that fails. The show methods each
 * make one of the three views visible, so they need onViewCreated to have bound loadingView,
 * messageView and retryView first. openBookingList rewrites the ScreenState held by the current
 * back stack entry's BookingViewModel, then navigates with the project ID and booking ID, or
 * finishes the activity when there is no view.
 */
package com.bratanix.android.bobapp.bookingsession.presentation.display;

import app.ticket.PassengerType;

import app.booking.PassengerOption;

import com.bratanix.android.bobapp.dagger.BookingSessionComponentAccessor;

import di.AppComponent;
import di.CardComponent;

import app.ui.util.ActivityUtils;


import mapping.BookingTypeMapper;

import app.ui2.PresenterDialogFragment;

import app.bookingsession.presenter.ZalroNorPresenter;

import app.zalronor.ZalroNorFragmentArgs;
import app.zalronor.ZalroNorDialogClickListener;

import app.ui.AlertDialogBuilder;


import app.selsania.view.AppEventHandler;

import ui.BookingViewModel;
import ui.ScreenState;

import androidx.lifecycle.ViewModelProvider;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.bratanix.android.bobapp.R;
import com.bratanix.android.bobapp.common.exceptions.InternalErrorException;
import com.bratanix.android.bobapp.common.ui.utils.RetryView;
import com.bratanix.android.bobapp.dagger.BookingSessionComponentAccessor$BookingSessionNotExistingException;
import com.bratanix.android.common.ui.view.LoadingViewWithText;

import java.util.Collections;
import java.util.HashMap;

/**
 * Presentation screen which represents a ZalroNor.
 */
public class ZalroNorFragment extends PresenterDialogFragment<ZalroNorPresenter> {

    public static final int DEFAULT_STATE2 = 0;

    public LoadingViewWithText loadingView;
    public TextView messageView;
    public RetryView retryView;

    /**
     * The project ID read from the start arguments is the screen model; a null bundle is rejected
     * with InternalErrorException before fromBundle is reached.
     */
    @Override
    public final String createScreenModel(AppComponent appComponent, Bundle startArguments) throws InternalErrorException {
        if (startArguments == null) {
            throw new InternalErrorException("The ZalroNorFragment cannot be launched without arguments");
        }

        // in this case: the screen model is the project ID.
        String projectId = ZalroNorFragmentArgs.fromBundle(startArguments).getProjectId();

        return projectId;
    }

    @Override
    public final void injectComponent(CardComponent cc) {

        // With no arguments the user sees a toast with the code LOADING_BOOKING_SESSION_ARGS_NULL.
        // Navigating up happens only when the fragment has a view, because findNavController is
        // called on that view.
        if (getArguments() == null) {
            // show error toast
            ActivityUtils.showToast(getContext(), this.getString(R.string.error_booking, "LOADING_BOOKING_SESSION_ARGS_NULL"));

            // navigate back
            if (getView() != null) {
                NavController router = Navigation.findNavController(getView());
                router.navigateUp();
            }
        }

        // The session ID from the arguments selects which booking session component injects this
        // fragment. Both failure kinds lead to the same toast and navigate-up path; the toast code
        // ends in INTERNAL_ERROR for InternalErrorException and NOT_EXISTING otherwise, e.g.
        // LOADING_BOOKING_SESSION_NOT_EXISTING.
        try {
            BookingSessionComponentAccessor bookingSessionAccessor = cc.bookingSessionProvider.get();

            ZalroNorFragmentArgs args = ZalroNorFragmentArgs.fromBundle(getArguments());

            String bookingSessionId = args.getBookingSessionId();

            // inject dependencies
            bookingSessionAccessor.forSession(bookingSessionId).inject(this);

        } catch (InternalErrorException | BookingSessionComponentAccessor$BookingSessionNotExistingException e) {

            // show error toast
            ActivityUtils.showToast(getContext(), this.getString(R.string.error_booking, "LOADING_BOOKING_SESSION_" + (e instanceof InternalErrorException ? "INTERNAL_ERROR" : "NOT_EXISTING")));

            // navigate back
            if (getView() != null) {
                NavController router = Navigation.findNavController(getView());
                router.navigateUp();
            }
        }
    }

    /**
     * Resets the shared booking state first, then navigates to the booking list. The booking ID is
     * passed on as bookingIdToDisplayFirst and may be null.
     */
    public final void openBookingList(String bookingIdToDisplayFirst) {

        // reset the selection state kept by the current back stack entry
        if (getView() != null) {
            NavController router = Navigation.findNavController(getView());

            // The ViewModel is scoped to the back stack entry of the current destination, so the
            // state edited here is the one that entry keeps; a current destination is expected to
            // exist.
            NavBackStackEntry currentEntry =
                    router.getBackStackEntry(router.getCurrentDestination().getId());

            // NewInstanceFactory builds BookingViewModel with its no-argument constructor only if
            // the entry holds none yet; otherwise the existing instance comes back, and its state
            // is changed in place.
            ViewModelProvider.NewInstanceFactory factory = new ViewModelProvider.NewInstanceFactory();
            ViewModelProvider modelProvider = new ViewModelProvider(currentEntry, factory);
            BookingViewModel bookingViewModel = modelProvider.get(BookingViewModel.class);

            ScreenState state = bookingViewModel.state;

            {
                // clear the history
                state.history.resetState();

                // After the history reset, the item list is replaced by one NIGHT_ADDON passenger
                // option marked both selected and available, and any previous selection is
                // cleared.
                PassengerOption travelerOnly =
                        new PassengerOption(PassengerType.NIGHT_ADDON);

                travelerOnly.selected = true;
                travelerOnly.available = true;

                // Collections.singletonList is immutable, so code that later tries to add to
                // state.items in place would fail.
                state.items = Collections.singletonList(travelerOnly);
                state.selection = null;
            }
        }

        // Without a view there is no NavController to reach, so the activity is finished instead
        // of navigating.
        if (getView() != null) {

            NavController router = Navigation.findNavController(getView());

            String projectId = appSettings.projectId;
            HashMap<String, Object> arguments = new HashMap<>();
            // A null project ID throws IllegalArgumentException before any bundle is built or any
            // navigation starts.
            if (projectId == null) {
                throw new IllegalArgumentException("Argument \"projectId\" is marked as non-null but was passed a null value.");
            }
            arguments.put("projectId", projectId);
            arguments.put("bookingIdToDisplayFirst", bookingIdToDisplayFirst);

            // Both keys were just put into the map, so the bundle always carries projectId and
            // bookingIdToDisplayFirst, and the second may hold null.
            Bundle bundle = new Bundle();
            if (arguments.containsKey("projectId")) {
                bundle.putString("projectId", (String) arguments.get("projectId"));
            }
            if (arguments.containsKey("bookingIdToDisplayFirst")) {
                bundle.putString("bookingIdToDisplayFirst", (String) arguments.get("bookingIdToDisplayFirst"));
            }

            // Navigates to the destination with this resource ID, passing the bundle and no
            // navigation options.
            router.navigate(2131296353, bundle, null);

        } else {

            // close the activity
            ActivityUtils.finishActivity(getActivity());
        }
    }

    /**
     * Display error UI
     *
     * @param errorCode the error code
     */
    public final void showErrorState(int errorCode) {
        // The retry view is shown and the other two are hidden before the explanation text is
        // chosen, so every branch below ends with the retry view visible.
        loadingView.setVisibility(View.GONE);
        messageView.setVisibility(View.GONE);
        retryView.setVisibility(View.VISIBLE);

        // The switch works on BookingTypeMapper.ordinal(errorCode), but the inner checks compare the raw
        // errorCode with 6 and 7.
        switch (BookingTypeMapper.ordinal(errorCode)) {
            // Ordinals 1 to 4 each set one fixed explanation string and open no dialog.
            case 1: {
                retryView.setExplanationText(getString(2131951680));
                break;
            }
            case 2: {
                retryView.setExplanationText(getString(2131951679));
                break;
            }
            case 3: {
                retryView.setExplanationText(getString(2131951902));
                break;
            }
            case 4: {
                retryView.setExplanationText(getString(2131951903));
                break;
            }
            // The first setExplanationText is only a default and is overwritten at once. For
            // example, an errorCode of 7 whose ordinal falls here selects 2131951905, and that
            // same text also goes into the error dialog, whose listener is built with 1.
            case 5:
            case 6:
            case 7: {
                retryView.setExplanationText(getString(2131951906));
                int errorRes = 2131951906;
                if (errorCode == 6) {
                    errorRes = 2131951896;
                } else if (errorCode == 7) {
                    errorRes = 2131951905;
                }

                retryView.setExplanationText(getString(errorRes));
                showErrorDialog(getString(errorRes), new ZalroNorDialogClickListener(this, 1));
                break;
            }
            // This branch runs only while a context is attached; without one the retry view keeps
            // whatever explanation text it had before.
            case 8: {
                if (getContext() != null) {

                    retryView.setExplanationText(getString(2131952017));

                    // directly build an error dialog
                    AlertDialogBuilder dialog = new AlertDialogBuilder(getContext());
                                        dialog.title = dialog.getContext().getString(R.string.booking_error_ticket_running_dialog_title);

                    // build the content view
                    TextView content = new TextView(this.getContext());

                    // layout params
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // margins
                    int margin = this.getContext().getResources().getDimensionPixelSize(R.dimen.content_padding);

                    // LinearLayout.LayoutParams extends MarginLayoutParams, so this cast always
                    // succeeds and the margins land on lp itself, which is then set on the
                    // TextView.
                    ViewGroup.MarginLayoutParams mLayoutParams = (ViewGroup.MarginLayoutParams) lp;
                    mLayoutParams.setMargins(margin, margin, margin, margin);

                    content.setLayoutParams(lp);

                    // text
                    content.setText(2131952017);

                    // set as content
                    dialog.customView = content;

                    // set button text
                    dialog.setPositiveButton(getString(android.R.string.ok), new ZalroNorDialogClickListener(this, 0));

                    // not cancelable
                    dialog.setCancelable(false);

                    // display
                    dialog.create().show();
                }
                break;
            }
            // Any ordinal not listed above, including 0, gets the generic explanation string.
            default: {
                retryView.setExplanationText(getString(2131951678));
                break;
            }
        }
    }

    /**
     * Show loading UI
     */
    public final void showLoading() {
        // Shows only the loading view; the retry view's text and listener stay as they were.
        loadingView.setVisibility(View.VISIBLE);
        messageView.setVisibility(View.GONE);
        retryView.setVisibility(View.GONE);
    }

    /**
     * Display generic message UI
     */
    public final void showMessage(String message) {
        // The message is shown through the error_booking format string, not as raw text.
        loadingView.setVisibility(View.GONE);
        messageView.setVisibility(View.VISIBLE);
        retryView.setVisibility(View.GONE);
        messageView.setText(this.getString(R.string.error_booking, message));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_booking, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The show methods use these fields, so calling them before this point would dereference
        // null views.
        loadingView = view.findViewById(R.id.loading);
        messageView = view.findViewById(R.id.message);
        retryView = view.findViewById(R.id.retry_view);
        // Retry events go to an AppEventHandler built with 10 and this fragment.
        retryView.setListener(new AppEventHandler(10, this));
    }
}
