/*
 * Handles the dialog's positive button. It dismisses the dialog and, if the activity has a current
 * project, builds a VIEW intent for a fahrplaner URI chosen by the mapped jump mode. The intent is
 * started only when an activity from the expected package can resolve it. Otherwise, or on any
 * exception including an unsupported mode, a fallback is shown through ResponseMapper.
 */
package app.ui3;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import com.bratanix.android.bobapp.MainActivity;

import java.util.Iterator;

import launch.ResponseMapper;

import mapping.BookingTypeMapper;

public final class OpenAppClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final View view;
    public final int jumpMode;

    public OpenAppClickListener(MainActivity activity, View view, int jumpMode) {
        this.activity = activity;
        this.view = view;
        this.jumpMode = jumpMode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = this.jumpMode;

        MainActivity activity = this.activity;

        dialog.dismiss();

        // With no current project, the click only dismisses the dialog.
        if (activity.currentProject != null) {
            View view = this.view;
            Context context = view.getContext();

            try {
                // Mapped values 0 and 1 open the query screen and 2 opens the ticket list; any
                // other value throws below.
                int jumpMode = BookingTypeMapper.map(i);

                Intent intent;
                if (jumpMode == 0 || jumpMode == 1) {
                    intent = new Intent("android.intent.action.VIEW", Uri.parse("fahrplaner://query"));

                } else if (jumpMode == 2) {
                    intent = new Intent("android.intent.action.VIEW", Uri.parse("fahrplaner://eos?open=ticketList"));
                } else {
                    // The message names the raw mode: for example 3 gives "Jumpmode TICKET not
                    // implemented", and any value outside 1 to 3 gives "null". The catch below
                    // turns the exception into the fallback.
                    String modeStr = "null";
                    if (i == 1) {
                        modeStr = "NONE";
                    } else if (i == 2) {
                        modeStr = "MAIN";
                    } else if (i == 3) {
                        modeStr = "TICKET";
                    }
                    throw new IllegalArgumentException("Jumpmode " + modeStr + " not implemented");
                }

                // Only start the intent if the expected timetable app can handle it
                boolean found = false;
                Iterator it = context.getPackageManager().queryIntentActivities(intent, 0).iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    // Package names are compared case-insensitively, and the loop stops at the
                    // first match.
                    if (((ResolveInfo) it.next()).activityInfo.packageName.equalsIgnoreCase("de.hafas.android.vbn")) {
                        found = true;
                        break;
                    }
                }

                if (found) {
                    context.startActivity(intent);
                } else {
                    ResponseMapper.showFallback(context);
                }

            } catch (Exception e) {
                ResponseMapper.showFallback(context);
            }
        }
    }
}
