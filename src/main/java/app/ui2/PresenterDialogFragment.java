/*
 * Fragment base that owns a presenter and ties the presenter's weak view reference to the
 * resume/pause cycle. It also offers a helper for an error dialog that cannot be cancelled.
 */
package app.ui2;

import app.selsania.view.ActionClickListener;

import android.content.DialogInterface;

import com.bratanix.android.bobapp.R;

import androidx.appcompat.app.AlertDialog;

public abstract class PresenterDialogFragment<Presenter extends PresenterBase> extends ProjectBasedFragment {

    public static final int DEFAULT_STATE = 0;

    public Presenter presenter;

    /**
     * Does nothing once the fragment has no context. The dialog is not cancelable, so back presses
     * and outside taps do not dismiss it. Its OK button reaches the callback through
     * ActionClickListener.
     */
    public final void showErrorDialog(String message, DialogInterface.OnClickListener callback) {
        if (getContext() != null) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
            alertDialogBuilder.setTitle(alertDialogBuilder.getContext().getText(R.string.error_dialog));
            alertDialogBuilder.setMessage(message);
            alertDialogBuilder.setPositiveButton(getString(android.R.string.ok), new ActionClickListener(1, callback));
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.create().show();
        }
    }

    @Override
    public void onDestroy() {
        presenter = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Between onPause and onResume the presenter's getView2 returns null, so presenter work in
        // that window cannot reach this fragment.
        if(presenter != null) {
            presenter.detach();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(presenter != null) {
            presenter.attach(this);
        }
    }
}
