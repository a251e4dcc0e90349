/*
 * Shows one project's bookings as a vertical RecyclerView list and acts as the view its presenter
 * drives. createScreenModel picks the project id from the navigation arguments and falls back to
 * the active project. onViewCreated binds the views and creates the adapter, so it must run before
 * any display method. Each display method shows one of the state views and hides the others. The
 * fragment is registered as the adapter's item listener only between onResume and onPause.
 * openBooking moves to the booking pager and passes the project and the booking to show first.
 */
package com.bratanix.android.bobapp.bookinglist.presentation.display;

import app.selsania.view.ActionClickListener;
import app.ui2.PresenterDialogFragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bookingui.BookingItemListener;
import app.bookingui.BookingListFragmentArgs;
import app.bookingui.BookingListView;
import app.bookingui.ItemsAdapter;

import com.bratanix.android.bobapp.R;
import com.bratanix.android.bobapp.common.exceptions.InternalErrorException;
import com.bratanix.android.bobapp.common.exceptions.NoCurrentActiveProjectException;

import app.ui.util.ActivityUtils;

import di.AppComponent;
import di.CardComponent;

import app.bookinglist.BookingListPresenter;

import pager.BookingPagerState;

import mapping.BookingTypeMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class BookingListFragment extends PresenterDialogFragment<BookingListPresenter> implements BookingListView, BookingItemListener {
    public static final int NO_STATE = 0;

    public ItemsAdapter bookingsAdapter;
    public View progressView;
    public View retryView;
    public View errorView;
    public TextView messageView;
    public View emptyView;
    public RecyclerView bookingsRecyclerView;

    @Override
    public final String createScreenModel(AppComponent appComponent, @Nullable Bundle arguments) throws InternalErrorException {
        // With no arguments at all, the active project's id becomes the screen model, and its
        // absence is turned into an InternalErrorException.
        if (arguments == null) {
            try {
                return appComponent.projectRepositoryProvider.get().getActiveProject().projectId;
            } catch (NoCurrentActiveProjectException e) {
                throw new InternalErrorException("Could not figure out which project is currently active when starting the BookingListFragment");
            }
        }

        // If the bundle exists but fromBundle throws IllegalArgumentException, the code falls back
        // to the active project the same way as the no-arguments branch.
        try {
            BookingListFragmentArgs args = BookingListFragmentArgs.fromBundle(arguments);
            return args.getProjectId();
        } catch (IllegalArgumentException e){
            try {
                return appComponent.projectRepositoryProvider.get().getActiveProject().projectId;
            } catch (NoCurrentActiveProjectException err) {
                throw new InternalErrorException("Could not figure out which project is currently active when starting the BookingListFragment");
            }
        }
    }

    @Override
    public final void injectComponent(CardComponent cardComponent) {
        appSettings = cardComponent.appSettingsProvider.get();
        accountRepository = cardComponent.accountRepositoryProvider.get();
        presenter = cardComponent.createPresenter();
    }

    @Override
    public final void showError(String message) {
        progressView.setVisibility(View.GONE);
        retryView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        messageView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        bookingsRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public final void showBookings(BookingPagerState pagerState) {
        progressView.setVisibility(View.GONE);
        retryView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        messageView.setVisibility(View.GONE);
        // The two visibility conditions are exact opposites, so exactly one of the empty view and
        // the list is shown: a null or empty list shows the empty view.
        emptyView.setVisibility(pagerState.bookings == null || pagerState.bookings.isEmpty() ? View.VISIBLE : View.GONE);
        bookingsRecyclerView.setVisibility(pagerState.bookings != null && !pagerState.bookings.isEmpty() ? View.VISIBLE : View.GONE);
        // The adapter is handed the state's own list reference, and notifyDataSetChanged rebinds
        // every row, since no finer change information is available.
        bookingsAdapter.items = pagerState.bookings;
        bookingsAdapter.notifyDataSetChanged();
    }

    @Override
    public final void showFailureState(int loadingMessage) {
        progressView.setVisibility(View.GONE);
        retryView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        messageView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        bookingsRecyclerView.setVisibility(View.GONE);
        // The case is chosen by BookingTypeMapper.ordinal of the code, not by the raw code. Cases
        // 0 to 3 only set the message text, and ordinals above 6 leave the text unchanged.
        switch (BookingTypeMapper.ordinal(loadingMessage)){
            case 0:{
                messageView.setText(getString(R.string.general_loading));
                break;
            }
            case 1:{
                messageView.setText(getString(R.string.booking_display_state_closed));
                break;
            }
            case 2:{
                messageView.setText(getString(R.string.booking_display_state_faulty));
                break;
            }
            case 3:{
                messageView.setText(getString(R.string.booking_display_state_pending));
                break;
            }
            case 4:
            case 5:
            case 6: {
                // Here the raw code picks the text: loadingMessage 5 gives the rejected text, 6
                // the expired text, and any other code whose ordinal is 4, 5 or 6 the unknown
                // text.
                int resId = loadingMessage == 5 ? R.string.booking_display_state_rejected : loadingMessage == 6 ? R.string.booking_display_state_expired : R.string.booking_display_state_unknown;
                messageView.setText(resId);
                // Unlike cases 0 to 3, these states also open an error dialog with the same text.
                showErrorDialog(getString(resId), new ActionClickListener(3, this));
                break;
            }
        }
    }

    @Override
    public final void hideLoading() {
        // Only the refresh spinner is hidden; the full-screen loading layout shown by refresh is
        // left as it is.
        retryView.setVisibility(View.GONE);
    }

    @Override
    public final void showEmptyState() {
    }

    @Override
    public final void openBooking(String projectId, String bookingId) {
        if (getView() != null) {
            NavController navController = Navigation.findNavController(getView());

            // The map only stages the values. A null projectId throws before any navigation, while
            // a null bookingId is still written into the bundle as a null string.
            HashMap map = new HashMap();
            if (projectId == null) {
                throw new IllegalArgumentException("Argument \"projectId\" is marked as non-null but was passed a null value.");
            }
            map.put("projectId", projectId);
            map.put("bookingIdToDisplayFirst", bookingId);
            Bundle bundle = new Bundle();
            if (map.containsKey("projectId")) {
                bundle.putString("projectId", (String) map.get("projectId"));
            }
            if (map.containsKey("bookingIdToDisplayFirst")) {
                bundle.putString("bookingIdToDisplayFirst", (String) map.get("bookingIdToDisplayFirst"));
            }
            // Moves to the pager destination, which reads projectId and bookingIdToDisplayFirst
            // from this bundle.
            navController.navigate(R.id.showMainToBookingPager, bundle, null);
        } else  {
            // Without a view there is no NavController to look up, so a generic error is shown
            // instead.
            ActivityUtils.showGenericError(getActivity());
        }
    }

    @Override
    public final void refresh() {
        // The full-screen loading layout replaces every other state view.
        progressView.setVisibility(View.VISIBLE);
        retryView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        messageView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        bookingsRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public final void showRefreshState(int loadingMessage) {
        retryView.setVisibility(View.GONE);
        // Ordinals with no case use the same generic "refreshing current state" text as case 0.
        // Case 2 shows the faulty text by itself, then shows it again inside the refreshing
        // template.
        switch (BookingTypeMapper.ordinal(loadingMessage)){
            case 0:{
                ActivityUtils.showMessage(getContext(), getString(R.string.general_refreshing_state, getString(R.string.general_current_state)));
                break;
            }
            case 1:{
                ActivityUtils.showMessage(getContext(), getString(R.string.general_refreshing_state, getString(R.string.booking_display_state_closed)));
                break;
            }
            case 2:{
                ActivityUtils.showMessage(getContext(), getString(R.string.refresh_state_faulty));
                ActivityUtils.showMessage(getContext(), getString(R.string.general_refreshing_state, getString(R.string.refresh_state_faulty)));
                break;
            }
            case 3:{
                ActivityUtils.showMessage(getContext(), getString(R.string.refresh_state_pending));
                break;
            }
            default: {
                ActivityUtils.showMessage(getContext(), getString(R.string.general_refreshing_state, getString(R.string.general_current_state)));
                break;
            }
        }
    }

    @Override
    public final int getToolbarMode() {
        return 3;
    }


    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.card_bookinglist, container, false);
    }

    @Override
    public final void onPause() {
        // The adapter is null until onViewCreated runs, so both lifecycle hooks check for it
        // before touching its listener set.
        if (bookingsAdapter != null)
            bookingsAdapter.listeners.remove(this);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (bookingsAdapter != null)
            bookingsAdapter.listeners.add(this);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        progressView = view.findViewById(R.id.loading_layout);
        retryView = view.findViewById(R.id.refresh_progress);
        errorView = view.findViewById(R.id.error_layout);
        messageView = view.findViewById(R.id.messages);
        emptyView = view.findViewById(R.id.bookinglist_empty);
        bookingsRecyclerView = view.findViewById(R.id.bookinglist_bookingslist);

        // The adapter starts with an empty list and an empty listener set, so onResume can
        // register this fragment and the list can draw before showBookings supplies data.
        ItemsAdapter adapter = new ItemsAdapter(0);
        adapter.items = new ArrayList<>();
        adapter.listeners = new HashSet<>();
        bookingsAdapter = adapter;
        Context context = getContext();
        // A vertical linear layout gives a single scrolling column of bookings.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
        ((LinearLayoutManager) mLayoutManager).setOrientation(RecyclerView.VERTICAL);
        bookingsRecyclerView.setLayoutManager(mLayoutManager);
        bookingsRecyclerView.setAdapter(bookingsAdapter);
    }
}
