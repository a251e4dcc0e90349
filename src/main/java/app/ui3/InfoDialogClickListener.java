/*
 * On click, shows an alert dialog with a title, a padded text body, a positive button that opens
 * another app through OpenAppClickListener, and a negative button that dismisses it. The position
 * given at construction is passed to that listener as its jump mode.
 */
package app.ui3;

import app.ui.AlertDialogBuilder;
import app.selsania.view.DismissDialogListener;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratanix.android.bobapp.MainActivity;


public final class InfoDialogClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int position;

    public InfoDialogClickListener(MainActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;

        AlertDialogBuilder builder = new AlertDialogBuilder(activity);

        String infoTitle = builder.getContext().getString(2131952171);
        builder.title = infoTitle;

        TextView infoTextView = new TextView(activity);
        // -2 is WRAP_CONTENT for both width and height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        int padding = activity.getResources().getDimensionPixelSize(2131100440);
        // The same pixel size is used as the margin on all four sides.
        params.setMargins(padding, padding, padding, padding);
        infoTextView.setLayoutParams(params);
        infoTextView.setText(2131952018);

        builder.customView = infoTextView;

        String openAction = activity.getString(2131951705);
        // The clicked view goes along so the listener can use its context to resolve and start the
        // intent.
        OpenAppClickListener listener = new OpenAppClickListener(activity, view, this.position);
        builder.setPositiveButton(openAction, listener);

        builder.setNegativeButton(2131951692, new DismissDialogListener(3));

        builder.create().show();
    }
}
