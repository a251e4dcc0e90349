/*
 * Runs a prompt's confirm action through the fragment's presenter, cast to CardListPresenter. A
 * reload shows the loading state on the presenter's view and then calls requestCards. A retry
 * passes a card to requestLinking. If the fragment has no presenter, onRetry does nothing for any
 * kind.
 */
package cardselection.ui;

import app.ui.util.OnConfirmListener;

import cardmodel.CardItem;

import cardlist.presenter.CardListPresenter;

import app.ui2.PresenterBase;

import com.bratanix.android.bobapp.cardselection.presentation.display.CardListFragment;

/**
 * Confirm callback from a message or retry prompt. kind 0 always reloads the list. Any other kind
 * retries linking the card kept in fragment.pendingCard.
 */
public final class CardListActionCallback implements OnConfirmListener {

    public final CardListFragment fragment;
    public final int kind;

    public CardListActionCallback(CardListFragment fragment, int kind){
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        switch (kind) {
            case 0: {
                CardListFragment fragment = this.fragment;
                PresenterBase presenter = fragment.presenter;
                if (presenter != null) {
                    CardListPresenter cardPresenter = (CardListPresenter) presenter;
                    CardListFragment view = cardPresenter.getView();
                    // showLoading comes before requestCards, so the list is already in its loading
                    // state when the request is made.
                    view.showLoading();
                    cardPresenter.requestCards();
                }
                break;
            }
            default: {
                CardListFragment fragment = this.fragment;
                PresenterBase presenter = fragment.presenter;
                if (presenter != null) {
                    // retry linking the remembered card, or reload the list when there is none
                    CardItem card = fragment.pendingCard;
                    // pendingCard is read when the prompt is confirmed, not when this callback was
                    // built, so whichever card the fragment holds at that moment is the one
                    // retried.
                    if (card != null) {
                        ((CardListPresenter)presenter).requestLinking(card);
                    } else {
                        CardListPresenter cardPresenter = (CardListPresenter) presenter;
                        CardListFragment view = cardPresenter.getView();
                        view.showLoading();
                        cardPresenter.requestCards();
                    }
                }
                break;
            }
        }
    }
}
