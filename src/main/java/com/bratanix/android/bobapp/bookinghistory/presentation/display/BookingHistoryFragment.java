/*
 * Screen listing a project's booking history, grouped by date. It reads the projectId argument and
 * builds a BookingHistoryPresenter. Once the view exists, it gives the presenter a
 * BookingHistoryViewModel scoped to the current navigation back-stack entry, so the grouped data
 * survives view recreation while that entry stays on the stack. showBookings renders one
 * header-plus-list block per date, newest first. showRefreshState, showFailureState and showError
 * switch the screen between its loading, message, error, empty and content views.
 */
package com.bratanix.android.bobapp.bookinghistory.presentation.display;

import app.selsania.view.ActionClickListener;
import app.selsania.view.InfoMessageView;

import app.ui2.PresenterDialogFragment;

import di.AppComponent;
import di.CardComponent;

import app.ui.util.ActivityUtils;


import mapping.BookingTypeMapper;

import comparators.DateComparator;

import booking.history.BookingHistoryFragmentArgs;
import booking.history.BookingHistoryView;
import booking.history.HistoryAdapter;

import viewmodels.BookingHistoryViewModel;

import bookinghistory.BookingHistoryPresenter;


import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratanix.android.bobapp.R;
import com.bratanix.android.bobapp.common.exceptions.InternalErrorException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class BookingHistoryFragment extends PresenterDialogFragment<BookingHistoryPresenter> implements BookingHistoryView {

    public static final int INITIAL_STATE = 0;

    public View loadingView;
    public View progressView;
    public View errorView;
    public TextView messageView;
    public View emptyView;
    public LinearLayout groupsContainer;
    public View footerView;

    @Override
    public final int getToolbarMode() {
        return 2;
    }

    // Reads the required project id from the navigation arguments
    @Override
    public final String createScreenModel(AppComponent appComponent, Bundle arguments) throws InternalErrorException {
        // A null bundle is an internal error, and a missing or null projectId throws
        // IllegalArgumentException; the returned id becomes the screen model.
        if (arguments != null) {
            BookingHistoryFragmentArgs args = new BookingHistoryFragmentArgs();
            arguments.setClassLoader(BookingHistoryFragmentArgs.class.getClassLoader());
            if (!arguments.containsKey("projectId")) {
                throw new IllegalArgumentException("Required argument \"projectId\" is missing and does not have an android:defaultValue");
            }
            String projectId = arguments.getString("projectId");
            if (projectId == null) {
                throw new IllegalArgumentException("Argument \"projectId\" is marked as non-null but was passed a null value.");
            }
            args.arguments.put("projectId", projectId);
            return args.getProjectId();
        } else {
            throw new InternalErrorException("This fragment must not be started without arguments");
        }
    }

    @Override
    public final void injectComponent(CardComponent component) {
        appSettings = component.appSettingsProvider.get();
        accountRepository = component.accountRepositoryProvider.get();

        presenter = new BookingHistoryPresenter(
                component.bookingHistoryRepositoryProvider.get(),
                component.appComponent.eventBusProvider.get(),
                component.appSettingsProvider.get());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2131492949, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loadingView = view.findViewById(R.id.history_loading_view);
        footerView = view.findViewById(R.id.footer);
        errorView = view.findViewById(R.id.error_view);
        messageView = view.findViewById(R.id.messageView);
        emptyView = view.findViewById(R.id.emptyView);
        groupsContainer = view.findViewById(R.id.groupsContainer);
        progressView = view.findViewById(R.id.progressView);

        // View model scoped to the current navigation destination
        NavController navController = Navigation.findNavController(view);
        // getCurrentDestination() is used without a null check, so this requires the view to sit
        // under a NavController that already has a current destination. That destination's
        // back-stack entry owns the view model.
        NavBackStackEntry entry = navController.getBackStackEntry(
                navController.getCurrentDestination().getId());
        // NewInstanceFactory creates the view model through its no-argument constructor on first
        // lookup; later lookups for the same entry return that same instance.
        ViewModelProvider.NewInstanceFactory factory = new ViewModelProvider.NewInstanceFactory();

        BookingHistoryViewModel state = new ViewModelProvider(entry, factory).get(BookingHistoryViewModel.class);
        // Assigned on every view creation; because the owner is the back-stack entry, a recreated
        // view hands the presenter the same instance again.
        presenter.state = state;
    }

    /**
     * Only the progress indicator is hidden; the rest of the layout stays as it is. The outcome is
     * reported as a message built from one shared template plus a detail string chosen by the
     * mapped value. Mapped 1, 2 and 3 each have their own detail, and everything else, including
     * 0, uses the default.
     */
    public final void showRefreshState(int refreshState) {
        progressView.setVisibility(View.GONE);

        switch (BookingTypeMapper.ordinal(refreshState)) {
            case 1: {
                ActivityUtils.showMessage(getContext(), getString(2131951666, getString(2131952118)));
                break;
            }
            case 2: {
                ActivityUtils.showMessage(getContext(), getString(2131951666, getString(2131951664)));
                break;
            }
            case 3: {
                ActivityUtils.showMessage(getContext(), getString(2131951666, getString(2131951663)));
                break;
            }
            default: {
                ActivityUtils.showMessage(getContext(), getString(2131951666, getString(2131951790)));
                break;
            }
        }
    }

    /**
     * Replaces every other view with the message view, whose text depends on the mapped failure
     * value.
     */
    public final void showFailureState(int failureState) {
        loadingView.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        messageView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        groupsContainer.setVisibility(View.GONE);
        footerView.setVisibility(View.GONE);

        // Mapped values outside 0 to 6 hit the default branch, which leaves the message view
        // visible with its previous text.
        switch (BookingTypeMapper.ordinal(failureState)) {

            case 0: {
                messageView.setText(getString(2131951947));
                break;
            }
            case 1: {
                messageView.setText(getString(2131952118));
                break;
            }
            case 2: {
                messageView.setText(getString(2131951903));
                break;
            }
            case 3: {
                messageView.setText(getString(2131951902));
                break;
            }
            // Mapped values 4 to 6 also open an error dialog. The inner check uses the raw failureState
            // value, not the mapped one; raw 7 and raw 5 each have their own text, and anything
            // else falls back to a third.
            case 4:
            case 5:
            case 6: {
                int resourceId;

                if (failureState == 7) {
                    resourceId = 2131951904;
                } else if (failureState == 5) {
                    resourceId = 2131951905;
                } else {
                    resourceId = 2131951906;
                }

                // The same resource id feeds both the message view and the dialog, so both show
                // the same string.
                messageView.setText(resourceId);
                showErrorDialog(getString(resourceId), new ActionClickListener(2, this));
                break;
            }
            default:
                break;
        }
    }

    /**
     * emptyView, groupsContainer and footerView are left alone until the groups have been rebuilt,
     * then all three are set from whether any date had a non-null list.
     */
    public final void showBookings(BookingHistoryViewModel state) {
        // Visibility
        loadingView.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        messageView.setVisibility(View.GONE);

        // Remove existing views from container
        groupsContainer.removeAllViews();

        // Without a context no header can be inflated, so the error state is shown instead; by
        // then the container has already been emptied.
        if (getContext() != null) {
            // Sort dates, newest first
            List<Date> sortedGroupKeys = new ArrayList<>(state.groups.keySet());
            Collections.sort(sortedGroupKeys, new DateComparator(1));
            // Date's natural order reversed puts the latest date first: three keys A < B < C are
            // laid out as C, B, A.
            Collections.sort(sortedGroupKeys, Collections.reverseOrder());

            // Set only when at least one date has a non-null list. An empty map, or one whose
            // values are all null, ends with the empty view shown and the footer hidden.
            boolean booked = false;

            for (Date key : sortedGroupKeys) {
                List bookings = (List) state.groups.get(key);

                // Keys whose list is null are skipped completely, so no header is created for
                // them.
                if (bookings != null) {
                    Context context = getContext();
                    // Create header view for DateGroup
                    InfoMessageView groupView = new InfoMessageView(context);
                    View.inflate(context, 2131492903, groupView);

                    // Set date
                    TextView dateView = groupView.findViewById(R.id.date);
                    // This constructor uses the device's default locale, so the abbreviated month
                    // name follows it; day 7 is rendered as "07." followed by that month name.
                    SimpleDateFormat sdf = new SimpleDateFormat("dd. MMM");
                    dateView.setText(sdf.format(key));

                    // Vertical list of the bookings of this date
                    RecyclerView recyclerView = groupView.findViewById(R.id.historyRecyclerView);
                    // Each date gets its own adapter and layout manager. The placeholder empty
                    // list is replaced by the group's list before notifyDataSetChanged, so the
                    // rows reflect that list.
                    HistoryAdapter adapter = new HistoryAdapter();
                    adapter.items = new ArrayList<>();

                    LinearLayoutManager layoutManager = new LinearLayoutManager(groupView.getContext());
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(adapter);
                    adapter.items = bookings;
                    adapter.notifyDataSetChanged();

                    groupsContainer.addView(groupView);
                    // Layout params are applied after addView, giving each date block full width
                    // and the height of its content inside the container.
                    groupView.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT));

                    // Show that something has been added
                    booked = true;
                }
            }

            // Show either the empty view or the groups with the footer
            emptyView.setVisibility(booked ? View.GONE : View.VISIBLE);
            groupsContainer.setVisibility(booked ? View.VISIBLE : View.GONE);
            footerView.setVisibility(booked ? View.VISIBLE : View.GONE);
        } else {
            showError("Context should never be null at this point");
        }
    }

    /**
     * Switches to the generic error view and hides every other part of the screen, including any
     * bookings already shown.
     */
    public final void showError(String errorMessage) {
        loadingView.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        messageView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        groupsContainer.setVisibility(View.GONE);
        footerView.setVisibility(View.GONE);
    }
}
