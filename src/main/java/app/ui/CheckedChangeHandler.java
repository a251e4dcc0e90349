/*
 * Reacts to a checkbox toggle on a HeadedCard by moving the card between two states and telling
 * its listener. Only kind 0 is handled; any other kind ignores the event.
 */
package app.ui;

import android.view.View;
import android.widget.CompoundButton;

import com.bratanix.android.bobapp.selsania.presentation.display.SelsaNiaFragment;
import com.bratanix.android.bobapp.utils.views.HeadedCard;

import mapping.BookingTypeMapper;

/**
 * kind 0 treats view as a HeadedCard.
 */
public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final View view;

    public CheckedChangeHandler(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean checked) {
         switch (this.kind) {
          case 0:  // HeadedCard
              final HeadedCard headedCard = (HeadedCard) this.view;
            final int measuringActiveSequencePosition = headedCard.state;
            // The card state goes through BookingTypeMapper.ordinal before the comparison; the raw
            // state written below is always 1 or 2.
            final int enumKind = BookingTypeMapper.ordinal(measuringActiveSequencePosition);

             // Result 0 with checked sets state 2 and reports false; result 1 with unchecked sets
             // state 1 and reports true; any other pairing changes nothing.
             if (enumKind != 0) {
               if (enumKind == 1 && !checked) {
                    headedCard.state = 1;
                    headedCard.refresh();
                 // Assumes the listener is a SelsaNiaFragment; otherwise the cast throws
                 // ClassCastException.
                 HeadedCardListener headListener = headedCard.listener;
                    if (headListener != null) {
                        ((SelsaNiaFragment) headListener).updateCollapseState(headedCard, true);
                    }
                  }
            } else if (checked) {
                headedCard.state = 2;
                headedCard.refresh();
                HeadedCardListener headListener = headedCard.listener;
                if (headListener != null) {
                    ((SelsaNiaFragment) headListener).updateCollapseState(headedCard, false);
                      }
              }
            break;
      }
    }


}
