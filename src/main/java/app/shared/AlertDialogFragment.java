package app.shared;

import G0.q_2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.t_2;

public class AlertDialogFragment extends t_2 {

    public DialogInterface.OnCancelListener cancelListener;
    public AlertDialog alertDialog;
    public AlertDialog fallbackDialog;

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        DialogInterface.OnCancelListener onCancelListener = this.cancelListener;
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialogInterface);
        }
    }

    /**
     * When no dialog was supplied, an empty fallback is built once and reused, and the base field
     * h is cleared first.
     */
    @Override
    public final Dialog t() {
        AlertDialog alertDialog = this.alertDialog;
        if (alertDialog == null) {
            super.h = false;
            if (this.fallbackDialog == null) {
                // A context is needed here, so this must run while the fragment is attached.
                Context context = getContext();
                q_2.c(context);
                this.fallbackDialog = new AlertDialog.Builder(context).create();
            }
            return this.fallbackDialog;
        }
        return alertDialog;
    }
}
