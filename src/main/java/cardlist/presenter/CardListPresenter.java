/*
 * Drives a card list screen. On attach it registers on the event bus, shows loading, checks the
 * screen's arguments and starts a background card request. Its three subscriber methods turn
 * posted load, creation and linking results into view states on the main thread. In each,
 * BookingTypeMapper reduces the result's status to a small integer, and a branch picks the visible
 * panel, a message, a retry or navigation. Events only reach the handlers between attach, which
 * registers the presenter, and detach, which unregisters it and drops the view.
 */
package cardlist.presenter;

import app.tasks.TaskRunnable;

import api.BookingTask;

import app.ui2.PresenterBase;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.card.CardServices;

import app.stops.result.CardListLoadedEvent;
import app.stops.result.CardCreationResultEvent;

import cardselection.ui.CardListAdapter;
import cardselection.ui.CardListFragmentArgs;

import com.bratanix.android.bobapp.cardselection.presentation.display.CardListFragment;
import com.bratanix.android.bobapp.common.events.ReasonForCardSelection;
import com.bratanix.android.bobapp.common.exceptions.AuthenticationException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

import mapping.BookingTypeMapper;

import app.ui.util.ActivityUtils;

import card.CardData;

import cardmodel.CardItem;

import linking.LinkingCardEvent;

public final class CardListPresenter
        extends PresenterBase<CardListFragment> {
    public final EventBus eventBus;
    /**
     * Service handed to the background tasks started by requestCards and requestLinking.
     */
    public final CardServices cardService;

    public CardListPresenter(final CardServices cardService, final EventBus eventBus) {
        super();
        this.cardService = cardService;
        this.eventBus = eventBus;
    }

    @Override
    public void attach(final CardListFragment view) {
        super.attach(view);
        // The isRegistered guard makes a repeated attach harmless, since EventBus throws when the
        // same subscriber registers twice.
        if (!this.eventBus.isRegistered(this)) {
            this.eventBus.register(this);
        }

        this.getView().showLoading();

        CardListFragment view2 = getView();
        // Stays FIRST_ASSIGNMENT when the fragment has no arguments bundle at all.
        ReasonForCardSelection reasonForCardSelection = ReasonForCardSelection.FIRST_ASSIGNMENT;
        if (view2.getArguments() != null) {
            CardListFragmentArgs fromBundle = CardListFragmentArgs.fromBundle(view2.getArguments());
            String projectId = fromBundle.getProjectId();
            HashMap<String, Object> hashMap = new HashMap<>();
            // A null projectId is rejected with IllegalArgumentException before anything else from
            // the bundle is used.
            if (projectId != null) {
                hashMap.put("projectId", projectId);
                hashMap.put("contextCardReselection", reasonForCardSelection);
                // Replaces the arguments with a bundle holding the same projectId but
                // FIRST_ASSIGNMENT as reason, so a later attach of this fragment reads
                // FIRST_ASSIGNMENT; the reason used now still comes from fromBundle, the original
                // arguments.
                view2.setArguments(new CardListFragmentArgs(hashMap).toBundle());
                reasonForCardSelection = fromBundle.getContextCardReselection();
            } else {
                throw new IllegalArgumentException("Argument \"projectId\" is marked as non-null but was passed a null value.");
            }
        }
        // A toast is shown only when the chosen reason's ordinal is 2; the ternary just turns that
        // comparison into 1 or 0.
        if ((reasonForCardSelection.ordinal() != 2 ? 0 : 1) != 0) {
            CardListFragment view3 = getView();
            ActivityUtils.showToast(view3.getContext(), view3.getString(2131951669));
        }

        // The request runs on its own thread, so attach returns while the loading state is still
        // showing.
        this.requestCards();
    }

    @Override
    public void detach() {
        // Unregistering first stops further events from reaching handlers that call getView(); the
        // view reference is then cleared directly on the field.
        if (this.eventBus.isRegistered(this)) {
            this.eventBus.unregister(this);
        }
        this.viewRef = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cardCreationResultReceived(final CardCreationResultEvent result) {
        // Mapped codes here: 0 shows the cards, 2 shows retry, 3 a request error, 4 an empty
        // content state with a toast, and any other value, including 1, an internal error message.
        int type = BookingTypeMapper.mapType(result.status);
        if (type != 0) {
            if (type != 2) {
                int i = 0;
                if (type != 3) {
                    if (type != 4) {
                        CardListPresenter.this.getView().showMessage("CARD_CREATION_INTERNAL_ERROR");
                        return;
                    }
                    CardListFragment view = CardListPresenter.this.getView();
                    // 8 and 0 are View.GONE and View.VISIBLE: only the content and placeholder
                    // views stay visible before the toast with a string resource appears.
                    view.loadingView.setVisibility(8);
                    view.contentView.setVisibility(0);
                    view.messageView.setVisibility(8);
                    view.retryView.setVisibility(8);
                    view.secondRetryView.setVisibility(8);
                    view.placeholderView.setVisibility(0);
                    ActivityUtils.showToast(view.getContext(), view.getString(2131951668));
                    return;
                }
                CardListFragment view2 = CardListPresenter.this.getView();
                AuthenticationException authenticationException2 = result.error;
                if (authenticationException2 != null) {
                    // Without an error object the code stays 0, so a type 3 result with a null
                    // error calls showRequestError(0).
                    i = authenticationException2.code;
                }
                view2.showRequestError(i);
                return;
            }
            CardListPresenter.this.getView().showRetry();
            return;
        }
        Collection<CardData> collection = result.cards;
        // A success status with a null card collection shows an error message instead of an empty
        // list.
        if (collection != null) {
            CardListPresenter.this.showCards(collection);
        } else {
            CardListPresenter.this.getView().showMessage("CARD_CREATED_LIST_NULL");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cardListReceived(final CardListLoadedEvent event) {
        // Unlike the creation handler, 1 is the internal error, 3 navigates and 4 shows the
        // request error; any value outside 0 to 4 returns without changing the view.
        int type = BookingTypeMapper.mapType(event.status);
        if (type != 0) {
            if (type == 1) {
                CardListPresenter.this.getView().showMessage("CARD_LIST_LOADING_INTERNAL_ERROR");
                return;
            } else if (type == 2) {
                CardListPresenter.this.getView().showRetry();
                return;
            } else if (type == 3) {
                CardListPresenter.this.getView().navigateAfterLinking();
                return;
            } else if (type != 4) {
                return;
            } else {
                CardListFragment view2 = CardListPresenter.this.getView();
                AuthenticationException authenticationException = event.error;
                view2.showRequestError(authenticationException != null ? authenticationException.code : 0);
                return;
            }
        }
        Collection<CardData> collection = event.cards;
        if (collection != null) {
            CardListPresenter.this.showCards(collection);
        } else {
            CardListPresenter.this.getView().showMessage("CARD_LIST_LOADED_NULL");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void linkingCardEventReceived(final LinkingCardEvent linkingCardEvent) {
        // Codes: 0 navigates, 1 reloads the list, 2 shows a message, 3 to 5 show the second retry
        // view with their own explanation text, 6 shows a request error, and any other value does
        // nothing.
        int type = BookingTypeMapper.mapType(linkingCardEvent.status);
        CardData cardData = linkingCardEvent.cardData;
        switch (type) {
            case 0:
                this.getView().navigateAfterLinking();
                return;
            case 1: {
                // Reloads through the presenter held by the view rather than through this, showing
                // loading first as attach does.
                CardListPresenter presenter = this.getView().presenter;
                presenter.getView().showLoading();
                presenter.requestCards();
                return;
            }
            case 2: {
                CardListFragment view = this.getView();
                view.showMessage("LINKING_FAILED_INTERNAL_ERROR");
                return;
            }
            case 3: {
                CardListFragment view = this.getView();
                // toCardItem reads the event's card fields, so cases 3 to 5 need cardData set; the
                // three cases differ only in the string resource shown.
                CardItem cardItem = toCardItem(cardData);
                view.loadingView.setVisibility(8);
                view.contentView.setVisibility(8);
                view.messageView.setVisibility(8);
                view.retryView.setVisibility(8);
                view.secondRetryView.setExplanationText(view.getString(2131951899));
                view.secondRetryView.setVisibility(0);
                view.placeholderView.setVisibility(8);
                view.pendingCard = cardItem;
                return;
            }
            case 4: {
                CardListFragment view = this.getView();
                CardItem cardItem = toCardItem(cardData);
                view.loadingView.setVisibility(8);
                view.contentView.setVisibility(8);
                view.messageView.setVisibility(8);
                view.retryView.setVisibility(8);
                view.secondRetryView.setExplanationText(view.getString(2131951898));
                view.secondRetryView.setVisibility(0);
                view.placeholderView.setVisibility(8);
                view.pendingCard = cardItem;
                return;
            }
            case 5: {
                CardListFragment view = this.getView();
                CardItem cardItem = toCardItem(cardData);
                view.loadingView.setVisibility(8);
                view.contentView.setVisibility(8);
                view.messageView.setVisibility(8);
                view.retryView.setVisibility(8);
                view.secondRetryView.setExplanationText(view.getString(2131951897));
                view.secondRetryView.setVisibility(0);
                view.placeholderView.setVisibility(8);
                view.pendingCard = cardItem;
                return;
            }
            case 6: {
                AuthenticationException authenticationException = linkingCardEvent.error;
                this.getView().showRequestError(authenticationException != null ? authenticationException.code : 0);
                return;
            }
            default:
        }
    }

    public void requestCards() {
        CardServices cardServices = CardListPresenter.this.cardService;
        String simpleName = CardServices.class.getSimpleName();
        // Each call starts its own new thread, named from CardServices' simple name plus
        // "-requestCards"; repeated calls are not merged.
        new Thread(new BookingTask(18, cardServices), simpleName + "-requestCards").start();
    }

    public void requestLinking(final CardItem cardItem) {
        CardListFragment new_view = CardListPresenter.this.getView();
        // Switches to a loading state with its own text before the thread starts, hiding the list
        // while linking runs.
        new_view.loadingView.setLoadingText(new_view.getString(2131951968));
        new_view.loadingView.setVisibility(0);
        new_view.contentView.setVisibility(8);
        new_view.messageView.setVisibility(8);
        new_view.retryView.setVisibility(8);
        new_view.secondRetryView.setVisibility(8);
        new_view.placeholderView.setVisibility(8);

        final CardServices cardServices = CardListPresenter.this.cardService;
        // Copies id, printedId, title as name, and status into a fresh CardData, the reverse of
        // toCardItem.
        final CardData cardData = new CardData();
        cardData.id = cardItem.id;
        cardData.printedId = cardItem.printedId;
        cardData.name = cardItem.title;
        // The item's status is carried back into the card data.
        cardData.status = cardItem.status;
        // Unlike requestCards this thread gets no name; the method returns as soon as it starts.
        new Thread(new TaskRunnable(13, cardServices, cardData)).start();
    }

    public void showCards(final Collection<CardData> collection) {
        final ArrayList<CardItem> arrayList = new ArrayList<>();
        for (final CardData cardData : collection) {
            // Conversion keeps the collection's iteration order.
            arrayList.add(toCardItem(cardData));
        }
        // Appends a default-constructed CardItem after the real cards, so 3 cards give 4 adapter
        // items and an empty collection gives 1.
        arrayList.add(new CardItem());

        final CardListFragment view = CardListPresenter.this.getView();
        boolean readOnly = false;
        view.loadingView.setVisibility(8);
        view.contentView.setVisibility(0);
        view.messageView.setVisibility(8);
        view.retryView.setVisibility(8);
        view.secondRetryView.setVisibility(8);
        view.placeholderView.setVisibility(0);
        // The adapter becomes read-only as soon as any item has status 4.
        for (final CardItem cardItem : arrayList) {
            // The scan also covers the appended default item.
            if (cardItem.status == 4) {
                readOnly = true;
                break;
            }
        }
        final CardListAdapter adapter = view.cardAdapter;
        // List and flag are both replaced before notifyDataSetChanged, so the redraw sees both;
        // updateLoadMoreVisibility then runs against the new data.
        adapter.cards = arrayList;
        adapter.readOnly = readOnly;
        adapter.notifyDataSetChanged();
        view.updateLoadMoreVisibility();
    }

    /**
     * Maps the fields one to one, with the card name becoming the item's title.
     */
    public static CardItem toCardItem(final CardData cardData) {
        return new CardItem(cardData.id, cardData.name, cardData.printedId, cardData.status);
    }
}
