/*
 * Shows one project's bookings as swipeable pages with a tab strip and opens on a chosen booking.
 * onViewCreated binds the views and takes a BookingPagerState from a ViewModelProvider scoped to
 * the current navigation back stack entry. It also reads bookingIdToDisplayFirst from the
 * arguments once, and then gives the presenter that same state object. showBookings reads the list
 * and the chosen id from that state, fills the pager and scrolls to the booking. The other display
 * methods switch between the loading, progress, message, error and pager views. showEmptyState
 * navigates to the whitelist screen.
 */
package com.bratanix.android.bobapp.bookinglist.presentation.display;

import app.ui2.PresenterDialogFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.bratanix.android.bobapp.R;
import com.bratanix.android.bobapp.bookinglist.presentation.exceptions.IdToCenterBookingPagerOnNotPresentException;
import com.bratanix.android.bobapp.common.exceptions.InternalErrorException;

import app.bookingui.BookingListPagerFragmentArgs;
import app.bookingui.BookingListView;
import app.bookingui.PagerPageListener;
import app.bookingui.TicketPagerAdapter;

import app.ui.util.ActivityUtils;

import di.AppComponent;
import di.CardComponent;

import app.bookinglist.BookingListPresenter;

import pager.BookingPagerState;

import mapping.BookingTypeMapper;

import java.util.HashMap;

public class BookingListPagerFragment extends PresenterDialogFragment<BookingListPresenter> implements BookingListView {
    public ViewPager viewPager;
    public View progressView;
    public View loadingView;
    public TextView messageView;
    public View emptyView;
    public BookingPagerState viewModel;

    @Override
    public final String createScreenModel(AppComponent appComponent, @Nullable Bundle arguments) throws InternalErrorException {
        // Unlike the list fragment, this screen has no fallback project, so the arguments are
        // required.
        if (arguments == null)
            throw new InternalErrorException("This fragment must not be started without arguments");

        BookingListPagerFragmentArgs args = BookingListPagerFragmentArgs.fromBundle(arguments);
        return args.getProjectId();
    }

    @Override
    public final void injectComponent(CardComponent cardComponent) {
        appSettings = cardComponent.appSettingsProvider.get();
        accountRepository = cardComponent.accountRepositoryProvider.get();
        presenter = cardComponent.createPresenter();
    }

    @Override
    public final void showError(String message) {
        viewPager.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
        messageView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showBookings(BookingPagerState pagerState) throws IdToCenterBookingPagerOnNotPresentException {
        // When the fragment is detached or the state has no list yet, the call returns without
        // changing any view, so the current state stays on screen.
        if (getContext() == null)
            return;
        if (pagerState.bookings == null)
            return;

        viewPager.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
        messageView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        // Linear search for the chosen id, with -1 meaning not found. For example, with bookings
        // whose ids are a, b and c and a chosen id of b, indexToScrollTo becomes 1.
        int indexToScrollTo = -1;
        if (pagerState.bookingIdToDisplayFirst != null) {
            for (int i = 0; i < pagerState.bookings.size(); i++) {
                if (pagerState.bookings.get(i).bookingId.equals(pagerState.bookingIdToDisplayFirst)) {
                    indexToScrollTo = i;
                    break;
                }
            }
        }
        // A null chosen id also leaves the index at -1, so this throws. By this point the pager
        // has already been made visible.
        if (indexToScrollTo == -1)
            throw new IdToCenterBookingPagerOnNotPresentException();

        // A new adapter is built from the current list on each call, so the pages always match the
        // latest state.
        TicketPagerAdapter bookingsPageAdapter = new TicketPagerAdapter(appSettings, getChildFragmentManager(), pagerState.bookings);

        viewPager.setAdapter(bookingsPageAdapter);
        // Runs after setAdapter, because the index refers to the pages of the new adapter.
        viewPager.setCurrentItem(indexToScrollTo);
    }

    @Override
    public final void showFailureState(int loadingMessage) {
        loadingView.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        messageView.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.GONE);
        // Maps the ordinal of the code to a status text. Ordinal 4 shows the rejected text, and
        // every ordinal without a case shows the loading text.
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
            case 4:{
                messageView.setText(getString(R.string.booking_display_state_rejected));
                break;
            }
            default: {
                messageView.setText(getString(R.string.general_loading));
                break;
            }
        }
    }

    @Override
    public final void hideLoading() {
        // Hides only the refresh_progress view; the loading layout is left as it is.
        progressView.setVisibility(View.GONE);
    }

    @Override
    public final void showEmptyState() {
        // With a view, this navigates to the whitelist screen for the settings' project. Without
        // one, it falls back to the error layout through showError.
        if (getView() != null) {
            NavController navController = Navigation.findNavController(getView());

            // Takes the project from appSettings, not from this screen's arguments, and throws
            // before navigating if it is null.
            String projectId = appSettings.projectId;
            HashMap map = new HashMap();
            if (projectId == null) {
                throw new IllegalArgumentException("Argument \"projectId\" is marked as non-null but was passed a null value.");
            }
            map.put("projectId", projectId);
            Bundle bundle = new Bundle();
            if (map.containsKey("projectId")) {
                bundle.putString("projectId", (String) map.get("projectId"));
            }
            navController.navigate(R.id.bookingPagerToWhitelistFragment, bundle, null);
        }
        else
            showError("NO_NAV");
    }

    @Override
    public final void openBooking(String projectId, String bookingId) {
    }

    @Override
    public final void refresh() {
        viewPager.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
        messageView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public final void showRefreshState(int loadingMessage) {
        // Uses the same ordinal-to-message mapping as the list fragment's refresh state, with the
        // generic text for any other ordinal.
        progressView.setVisibility(View.GONE);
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
        // attachToRoot is false, so the fragment framework adds the returned view to the container
        // itself.
        return inflater.inflate(R.layout.card_booking, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = view.findViewById(R.id.booking_pager);
        loadingView = view.findViewById(R.id.loading_layout);
        progressView = view.findViewById(R.id.refresh_progress);
        messageView = view.findViewById(R.id.messages);
        emptyView = view.findViewById(R.id.error_layout);
        // Linking the tabs to the pager gives one tab per page and keeps the selected tab and the
        // page in step.
        TabLayout tabLayout = view.findViewById(R.id.booking_layout);
        tabLayout.setupWithViewPager(viewPager);

        NavController navController = Navigation.findNavController(view);
        // Scoping the ViewModel to the current destination's back stack entry keeps one
        // BookingPagerState for as long as that entry stays on the stack, even when the view is
        // recreated.
        NavBackStackEntry backStackEntry = navController.getBackStackEntry(navController.getCurrentDestination().getId());
        // NewInstanceFactory builds BookingPagerState through its no-argument constructor.
        ViewModelProvider.NewInstanceFactory factory = new ViewModelProvider.NewInstanceFactory();
        ViewModelProvider viewModelProvider = new ViewModelProvider(backStackEntry, factory);
        viewModel = viewModelProvider.get(BookingPagerState.class);

        String bookingIdToDisplayFirst = null;
        if (getArguments() != null) {
            BookingListPagerFragmentArgs args = BookingListPagerFragmentArgs.fromBundle(getArguments());
            bookingIdToDisplayFirst = args.getBookingIdToDisplayFirst();
            if (bookingIdToDisplayFirst != null) {
                // Store the arguments again without bookingIdToDisplayFirst once it has been read
                HashMap map = new HashMap();
                // The existing values are copied with bookingIdToDisplayFirst set to null. The
                // rebuilt bundle keeps projectId and holds the id key with a null value.
                map.putAll(args.values);
                map.put("bookingIdToDisplayFirst", null);
                BookingListPagerFragmentArgs clearedArgs = new BookingListPagerFragmentArgs(map);
                Bundle bundle = new Bundle();
                HashMap arguments = clearedArgs.values;
                if (arguments.containsKey("projectId")) {
                    bundle.putString("projectId", (String) arguments.get("projectId"));
                }
                if (arguments.containsKey("bookingIdToDisplayFirst")) {
                    bundle.putString("bookingIdToDisplayFirst", (String) arguments.get("bookingIdToDisplayFirst"));
                }
                // The chosen id was stored with a null value, so a later onViewCreated reads null
                // and leaves the shared state as it is, and the pager is not pulled back to the
                // first booking.
                setArguments(bundle);
            }
        }

        // Clearing the list makes showBookings return early until a new list arrives, and the
        // shared state keeps the id for showBookings to search.
        if (bookingIdToDisplayFirst != null) {
            viewModel.bookings = null;
            viewModel.bookingIdToDisplayFirst = bookingIdToDisplayFirst;
        }

        // The presenter and this fragment now share one state object, so whatever the presenter
        // writes is what showBookings reads.
        presenter.bookingListModel = viewModel;

        // The page listener is built with this fragment, so the fragment learns when the user
        // swipes to another page.
        viewPager.addOnPageChangeListener(new PagerPageListener(this));
    }
}
