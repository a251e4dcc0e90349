/*
 * Shows a project's cards in a vertical RecyclerView and switches the screen among loading,
 * message and retry states. Setup runs in a fixed order. createScreenModel reads the project id
 * from the arguments. injectComponent builds the presenter from the component's card services and
 * event bus. onViewCreated binds the views and wires up the adapter, item decoration, retry
 * callbacks and scroll listener. Each show method leaves one state view visible and hides the
 * rest, while the load-more footer is handled only by updateLoadMoreVisibility.
 */
package com.bratanix.android.bobapp.cardselection.presentation.display;


import cardselection.ui.CardItemDecoration;

import di.AppComponent;

import di.CardComponent;

import mapping.BookingTypeMapper;

import org.greenrobot.eventbus.EventBus;


import app.ui2.PresenterDialogFragment;

import app.ui.util.ActivityUtils;

import app.card.CardServices;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cardmodel.CardItem;

import cardlist.presenter.CardListPresenter;

import cardselection.ui.CardListActionCallback;

import cardselection.ui.CardListAdapter;

import cardselection.ui.CardListFragmentArgs;

import cardselection.ui.CardListScrollListener;

import cardselection.ui.CardListToSelsaNiaDirections;

import com.bratanix.android.bobapp.R;
import com.bratanix.android.bobapp.common.exceptions.InternalErrorException;
import com.bratanix.android.bobapp.common.ui.utils.RetryView;
import com.bratanix.android.common.ui.view.LoadingViewWithText;

import java.util.ArrayList;

public class CardListFragment extends PresenterDialogFragment<CardListPresenter> {

    public static final int INITIAL_VALUE = 0;

    /**
     * View references are bound in onViewCreated and are null before it runs; every show method
     * dereferences them, so calling one earlier throws NullPointerException.
     */
    public RecyclerView recyclerView;

    public LoadingViewWithText loadingView;
    public TextView messageView;
    public View contentView;
    public RetryView retryView;
    public RetryView secondRetryView;
    public View placeholderView;
    public View loadMoreView;

    /**
     * Created anew in onViewCreated with an empty list; updateLoadMoreVisibility reads its cards
     * list size directly.
     */
    public CardListAdapter cardAdapter;
    public CardItem pendingCard;

    public LinearLayoutManager layoutManager;

    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_card_list, container, false);
    }

    @Override public final String createScreenModel(AppComponent appComponent, Bundle arguments) throws
            InternalErrorException {

        // Without arguments there is no project id to load, so startup fails with
        // InternalErrorException instead of continuing with a null id.
        if (arguments == null) {
            throw new InternalErrorException("This fragment must not be started without arguments");
        }
        String cardSelectionId = CardListFragmentArgs.fromBundle(arguments).getProjectId();

        return cardSelectionId;
    }

    @Override
    public final void injectComponent(CardComponent component) {
        // Fills the inherited accountRepository and appSettings fields; appSettings must be set
        // before navigateAfterLinking runs, because that method reads its projectId.
        accountRepository = component.accountRepositoryProvider.get();
        EventBus eventBus = component.eventBusProvider.get();
        component.accountRepositoryProvider.get();
        component.eventBusProvider.get();
        CardServices cardServices = component.cardServicesProvider.get();
        appSettings = component.appSettingsProvider.get();
        // The presenter receives the same event bus instance obtained above, together with the
        // card services.
        presenter = new CardListPresenter(cardServices, eventBus);
    }

    @Override public final boolean shouldShowTitle() {
        return false;
    }

    @Override public final boolean shouldShowActionButton() {
        return false;
    }

    @Override
    public final void onPause() {
        // Cleared before super.onPause so the adapter keeps no reference to a paused fragment;
        // onResume restores it after super.onResume. Both methods assume onViewCreated has already
        // created cardAdapter.
        cardAdapter.fragment = null;
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        cardAdapter.fragment = this;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.recycler_view);

        loadingView = view.findViewById(R.id.loading_view);
        messageView = view.findViewById(R.id.message_view);
        contentView = view.findViewById(R.id.content_view);
        retryView = view.findViewById(R.id.retry_view);
        secondRetryView = view.findViewById(R.id.second_retry_view);
        placeholderView = view.findViewById(R.id.placeholder_view);
        loadMoreView = view.findViewById(R.id.load_more_view);

        // A new adapter is made for each view creation, so cards held by an earlier view's adapter
        // are not carried over.
        cardAdapter = new CardListAdapter();
        cardAdapter.cards = new ArrayList<>();

        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        recyclerView.addItemDecoration(new CardItemDecoration(view.getContext()));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(cardAdapter);

        // Both retry views use the same callback type and differ only by the index, 0 or 1, passed
        // along with the fragment.
        retryView.setListener(new CardListActionCallback(this, 0));
        secondRetryView.setListener(new CardListActionCallback(this, 1));

        recyclerView.addOnScrollListener(new CardListScrollListener(this));
    }

    public final void navigateAfterLinking() {
        // getView is null before the view exists or after it is destroyed, and findNavController
        // needs a view inside a navigation host; in that case the failure is shown as a message
        // key instead.
        if (getView() != null) {
            NavController navigation = Navigation.findNavController(getView());
            navigation.navigate(new CardListToSelsaNiaDirections(appSettings.projectId));
        }
        else {
            showMessage("NAVIGATION_AFTER_OK_LINKING_FAILED");
        }
    }

    /**
     * The loading view becomes the only visible state view, with content and placeholder hidden;
     * the load-more footer keeps whatever visibility it had.
     */
    public final void showLoading() {
        loadingView.setLoadingText(getString(R.string.ProjectItems_loadingMessage));
        loadingView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
        messageView.setVisibility(View.GONE);
        retryView.setVisibility(View.GONE);
        secondRetryView.setVisibility(View.GONE);
        placeholderView.setVisibility(View.GONE);
    }

    public final void showMessage(String message) {
        loadingView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        messageView.setVisibility(View.VISIBLE);
        // The text is the ProjectItems_message format string with the given key substituted, for
        // example NAVIGATION_AFTER_OK_LINKING_FAILED from navigateAfterLinking.
        messageView.setText(getString(R.string.ProjectItems_message, message));
        retryView.setVisibility(View.GONE);
        secondRetryView.setVisibility(View.GONE);
        placeholderView.setVisibility(View.GONE);
    }

    public final void showRetry() {
        loadingView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        messageView.setVisibility(View.GONE);
        retryView.setVisibility(View.VISIBLE);
        secondRetryView.setVisibility(View.GONE);
        placeholderView.setVisibility(View.GONE);
    }

    public final void showRequestError(int requestCode) {
        // The screen always shows the unauthorized message; only the toast text depends on
        // requestCode.
        showMessage("REQUEST_UNAUTHORIZED");

        // requestCode holds an enum value; only its first constant gets the generic message
        if (requestCode != 0) {
            // Trace: requestCode 0 gives the ProjectItems toast; a nonzero code whose
            // BookingTypeMapper.ordinal is 0 gives the Generic toast; any other nonzero code gives
            // the ProjectItems toast again.
            if (BookingTypeMapper.ordinal(requestCode) != 0) {
                ActivityUtils.showToast(getContext(), getString(R.string.ProjectItems_noActiveItems));
            } else {
                ActivityUtils.showToast(getContext(), getString(R.string.Generic_noActiveItems));
            }
        } else {
            ActivityUtils.showToast(getContext(), getString(R.string.ProjectItems_noActiveItems));
        }
    }

    public final void updateLoadMoreVisibility() {

        // Does nothing before onViewCreated, while both fields are still null.
        if (layoutManager != null && loadMoreView != null) {
            // The footer hides when the last card is on screen or the list is empty. With 10
            // cards, last visible position 9 gives 9 >= 9 and hides it, while position 5 shows it.
            // With 0 cards the size check hides it whatever position is returned.
            if (layoutManager.findLastVisibleItemPosition() >= (cardAdapter.cards.size() - 1) ||
                    cardAdapter.cards.size() == 0) {

                loadMoreView.setVisibility(View.GONE);
            }
            else {
                loadMoreView.setVisibility(View.VISIBLE);
            }
        }
    }

}
