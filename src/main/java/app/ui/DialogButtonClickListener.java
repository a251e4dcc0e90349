/*
 * Click listener placed on the builder's custom buttons. which 0 dismisses the dialog and then
 * calls the positive listener; any other value calls the negative listener and leaves the dialog
 * open. Both listeners receive 0 as their which argument.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final int which;
    public final AlertDialogBuilder builder;
    public final AlertDialog dialog;

        public DialogButtonClickListener(final AlertDialogBuilder builder, final AlertDialog dialog, final int which) {
           this.which = which;
            this.builder = builder;
            this.dialog = dialog;
    }

        @Override
        public final void onClick(View v) {
            switch (which) {
              case 0:
            final AlertDialogBuilder ownerBuilder = this.builder;
            final AlertDialog shownDialog = this.dialog;
                  shownDialog.dismiss();
                  // Not null here, because create() attaches this handler only when a listener was
                  // set.
                  ownerBuilder.positiveListener.onClick(shownDialog, 0);
                return;
              default:
                  this.builder.negativeListener.onClick(this.dialog, 0);
                  return;
          }
        }

}
