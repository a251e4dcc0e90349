/*
 * Dialog button listener that closes its dialog and does nothing else; every kind behaves the
 * same, and the kind only tells instances apart.
 */
package app.selsania.view;

import android.content.DialogInterface;

import com.bratanix.android.bobapp.MainActivity;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    /**
     * SelsaNiaClickHandler uses kind 1 for the negative button of its trip confirmation dialog.
     */
    public final int kind;

    public DismissDialogListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                dialog.dismiss();
                return;
            case 2:
                dialog.dismiss();
                return;
            case 3:
                int initialState = MainActivity.INITIAL_STATE;
                dialog.dismiss();
                return;
            case 4:
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
