/*
 * Wraps an AlertDialog in a DialogFragment. onCreateDialog returns the dialog stored in
 * alertDialog, or a lazily built empty placeholder when none was set, and onCancel passes
 * cancellation on to cancelListener when one is set. Both fields need to be filled in before the
 * fragment creates its dialog.
 */
package app.shared;

import com.google.android.gms.common.internal.Preconditions;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class AlertDialogFragment extends DialogFragment {

    /**
     * Optional; when it is null, onCancel does nothing.
     */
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
     * When no dialog was supplied, an empty fallback is built once and reused, and showsDialog
     * is turned off first.
     */
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog alertDialog = this.alertDialog;
        if (alertDialog == null) {
            setShowsDialog(false);
            if (this.fallbackDialog == null) {
                Context context = getContext();
                // Throws when the fragment has no context, that is, when it is not attached,
                // because the builder needs one.
                Preconditions.checkNotNull(context);
                this.fallbackDialog = new AlertDialog.Builder(context).create();
            }
            return this.fallbackDialog;
        }
        return alertDialog;
    }
}
