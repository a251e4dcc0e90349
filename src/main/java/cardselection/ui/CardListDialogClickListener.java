/*
 * Handles the positive button of the dialogs opened by CardListClickListener, and kind says how
 * payload is read. Kinds 0 and 1 cast payload to CardItem and ask the presenter to link it. Any
 * other kind treats payload as the create-card dialog view. It reads the typed name, switches the
 * presenter's view to a loading screen and starts card creation on a new thread.
 */
package cardselection.ui;

import app.card.CardServices;

import app.tasks.TaskRunnable;

import app.ui.util.ActivityUtils;

import app.ui2.PresenterBase;

import cardmodel.CardItem;

import cardlist.presenter.CardListPresenter;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.bratanix.android.bobapp.R;
import com.bratanix.android.bobapp.cardselection.presentation.display.CardListFragment;

public final class CardListDialogClickListener implements DialogInterface.OnClickListener{

    public final CardListFragment fragment;
    public final Object payload;
    public final int kind;

    public CardListDialogClickListener(CardListFragment fragment, Object payload, int kind){
        this.kind = kind;
        this.fragment = fragment;
        this.payload = payload;
    }

    /**
     * The pressed-button index is ignored; only kind decides the action.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        switch(kind) {
            case 0:
                CardListPresenter cardPresenter;
                PresenterBase presenter = fragment.presenter;
                if (presenter != null) {
                    cardPresenter = (CardListPresenter)presenter;
                    cardPresenter.requestLinking((CardItem)payload);
                } else {
                    fragment.showMessage("PRESENTER_NULL_WHILE_TRYING_TO_LINK_CARD_FREE");
                }
                break;
            case 1:
                presenter = fragment.presenter;
                if (presenter != null) {
                    cardPresenter = (CardListPresenter)presenter;
                    cardPresenter.requestLinking((CardItem)payload);
                } else {
                    fragment.showMessage("PRESENTER_NULL_WHILE_TRYING_TO_LINK_CARD_TAKEN");
                }
                break;
            default:
                View view = (View)payload;
                // The keyboard is hidden before the presenter check, so it closes even when
                // creation cannot start.
                ActivityUtils.hideKeyboard(view.findViewById(R.id.virtualCardInput));
                presenter = fragment.presenter;
                if (presenter != null) {
                    cardPresenter = (CardListPresenter)presenter;
                    // The text is taken as typed, untrimmed.
                    String cardName = ((EditText) view.findViewById(R.id.virtualCardInput)).getText().toString();
                    CardListFragment listFragment = cardPresenter.getView();
                    // The loading view is shown and the content, message, both retry and
                    // placeholder views are hidden, leaving only the loading text while the card
                    // is created.
                    listFragment.loadingView.setLoadingText(listFragment.getString(R.string.createCardAdvice));
                    listFragment.loadingView.setVisibility(View.VISIBLE);
                    listFragment.contentView.setVisibility(View.GONE);
                    listFragment.messageView.setVisibility(View.GONE);
                    listFragment.retryView.setVisibility(View.GONE);
                    listFragment.secondRetryView.setVisibility(View.GONE);
                    listFragment.placeholderView.setVisibility(View.GONE);
                    // TaskRunnable gets task number 14, the service and the name. The thread name
                    // is built from the service class's simple name, giving
                    // CardServices-createCard.
                    CardServices cardService = cardPresenter.cardService;
                    // the card is created on a background thread
                    new Thread(new TaskRunnable(14, cardService, cardName), CardServices.class.getSimpleName().concat("-createCard")).start();
                } else {
                    fragment.showMessage("PRESENTER_NULL_WHILE_TRYING_CREATE_CARD");
                }
        }
    }
}
