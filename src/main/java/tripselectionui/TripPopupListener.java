package tripselectionui;

import android.content.DialogInterface;

import java.util.ArrayList;

import app.selsania.view.InfoMessageView;
import app.ticket.PassengerType;
import com.bratanix.android.bobapp.selsania.presentation.display.SelsaNiaFragment;
import selsania.presentation.presenter.SelsaNiaPresenter;

/**
 * OK on a booking notice: kind 0 is the boarding-now notice, kind 1 the notice of the passenger
 * type at index position. A confirmed notice is not shown again; then the next notice, or the
 * booking, follows.
 */
public final class TripPopupListener implements DialogInterface.OnClickListener {
    public final SelsaNiaFragment fragment;
    public final InfoMessageView layout;
    public final ArrayList<PassengerType> remaining;
    public final int position;
    public final int kind;

    public TripPopupListener(SelsaNiaFragment fragment, InfoMessageView layout, ArrayList<PassengerType> remaining, int position, int kind) {
        this.fragment = fragment;
        this.layout = layout;
        this.remaining = remaining;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The presenter may already be gone. The dialog still closes and the chain of notices
        // moves on.
        SelsaNiaPresenter presenter = fragment.presenter;
        if (presenter != null) {
            // Kind 0 belongs to no passenger type, so null is passed together with the
            // boarding-now flag.
            presenter.setOptionNotToDisplayAgain(kind == 0 ? null : remaining.get(position), kind == 0);
        }
        dialog.dismiss();
        // Kind 0 was not a passenger type's notice, so the same position comes next; kind 1 steps
        // on to position + 1.
        fragment.showTripPopup(remaining, kind == 0 ? position : position + 1, false);
    }
}
