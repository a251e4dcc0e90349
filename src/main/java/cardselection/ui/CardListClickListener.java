/*
 * Handles taps on rows built by CardListAdapter. Kind 0 opens a dialog for naming a new card; its
 * create button hands the inflated view to CardListDialogClickListener kind 2. Any other kind maps
 * the card status and then does one of four things: shows a confirmation dialog whose positive
 * button links through CardListDialogClickListener, navigates onward, requests linking directly,
 * or does nothing. Both paths go through adapter.fragment and skip everything when it is null.
 * When the fragment has no context, only a coded message is shown.
 */
package cardselection.ui;

import app.selsania.view.ActionClickListener;

import app.selsania.view.DismissDialogListener;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.AlertDialogBuilder;

import selection.ButtonStateWatcher;

import mapping.BookingTypeMapper;

import app.ui2.PresenterBase;

import cardmodel.CardItem;

import cardlist.presenter.CardListPresenter;

import com.bratanix.android.bobapp.R;
import com.bratanix.android.bobapp.cardselection.presentation.display.CardListFragment;

public final class CardListClickListener implements View.OnClickListener{

    public final CardListAdapter adapter;
    public final CardItem card;
    public final int kind;

    public CardListClickListener(CardListAdapter adapter, CardItem card, int kind){
        this.kind = kind;
        this.adapter = adapter;
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        // kind 0: placeholder opens the create-card dialog; otherwise the card's action button was pressed
        switch(kind) {
            case 0:
                // The adapter only creates kind 0 for placeholder items, but the flag is checked
                // again so a non-placeholder card never opens the create dialog.
                if (card.placeholder) {
                    CardListFragment fragment = adapter.fragment;
                    if (fragment != null) {
                        if (fragment.getContext() != null) {
                            AlertDialogBuilder builder = new AlertDialogBuilder(fragment.getContext());
                            builder.setTitle(fragment.getString(R.string.genericCardTitle));
                            View view = View.inflate(fragment.getContext(), R.layout.create_virtual_card, null);
                            // The width matches the parent, unlike the wrap-content text view of
                            // the status dialog. The margins come from generic_padding on all four
                            // sides.
                            ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            int margin = fragment.getContext().getResources().getDimensionPixelSize(R.dimen.generic_padding);
                            params.setMargins(margin, margin, margin, margin);
                            view.setLayoutParams(params);
                            builder.customView = view;
                            // The view itself is the payload, so the create listener can read the
                            // typed name from virtualCardInput when the button is pressed.
                            builder.setPositiveButton(R.string.create, new CardListDialogClickListener(fragment, view, 2));
                            builder.setNegativeButton(R.string.cancel, new ActionClickListener(5, view));
                            Dialog dialog = builder.create();
                            // stays disabled until a card name has been typed
                            builder.positiveButton.setEnabled(false);
                            EditText input = view.findViewById(R.id.virtualCardInput);
                            // The watcher receives the builder, which holds the same
                            // positiveButton that was just disabled.
                            input.addTextChangedListener(new ButtonStateWatcher(2, builder));
                            dialog.show();
                        } else {
                            fragment.showMessage("CONTEXT_NULL_WHILE_TRYING_CREATE_CARD");
                        }
                    }
                }
                break;
            default:
                CardListFragment fragment = adapter.fragment;
                if (fragment != null) {
                    if (fragment.getContext() != null) {
                        AlertDialogBuilder builder = new AlertDialogBuilder(fragment.getContext());
                        TextView dialogView = new TextView(fragment.getContext());
                        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        int margin = fragment.getContext().getResources().getDimensionPixelSize(R.dimen.generic_padding);
                        params.setMargins(margin, margin, margin, margin);
                        dialogView.setLayoutParams(params);
                        builder.setNegativeButton(R.string.close, new DismissDialogListener(5));
                        // The status is mapped again at click time rather than reused from bind
                        // time, so the card object's current status decides the action.
                        int intent = BookingTypeMapper.map(card.status);
                        switch(intent) {
                            case 0:
                                builder.setTitle(fragment.getString(R.string.cardActionTitle));
                                dialogView.setText(fragment.getString(R.string.cardActionAdvice));
                                // Kinds 0 and 1 of the dialog listener both call requestLinking
                                // with this card. They differ only in the message shown when the
                                // presenter is missing.
                                builder.setPositiveButton(R.string.linkCardText, new CardListDialogClickListener(fragment, card, 0));
                                break;
                            case 1:
                                builder.setTitle(fragment.getString(R.string.cardTakenTitle));
                                dialogView.setText(fragment.getString(R.string.cardTakenAdvice));
                                builder.setPositiveButton(R.string.stealCard, new CardListDialogClickListener(fragment, card, 1));
                                break;
                            case 2:
                                // A linked card skips the dialog and moves straight on through the
                                // fragment.
                                fragment.navigateAfterLinking();
                                return;
                            case 3:
                                // An ongoing linking is resumed without a confirmation dialog.
                                // With no presenter, a coded message is shown instead.
                                PresenterBase presenter = fragment.presenter;
                                if (presenter != null) {
                                    ((CardListPresenter)presenter).requestLinking(card);
                                } else {
                                    fragment.showMessage("PRESENTER_NULL_WHILE_TRYING_TO_LINK_CARD_ONGOING");
                                }
                                return;
                            case 4:
                            case 5:
                                // Anonymous and error statuses return without a dialog; the
                                // adapter has already disabled their buttons.
                                return;
                        }
                        // Reached only for statuses 0 and 1, or for a value outside 0 to 5. In
                        // that last case the dialog shows just the close button, with no title or
                        // text.
                        builder.customView = dialogView;
                        builder.create().show();
                    } else {
                        fragment.showMessage("CONTEXT_NULL_WHILE_TRYING_TO_LINK_CARD");
                    }
                }
                break;
        }
    }
}
