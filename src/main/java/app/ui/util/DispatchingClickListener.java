/*
 * One click listener class that serves several targets and picks the action from kind. Kind 0
 * treats the target as a RetryView and calls its listener's onRetry if one is set, kind 4 calls
 * performClick on a Preference, and any other kind ignores the click.
 */
package app.ui.util;

import android.os.Message;
import android.view.View;
import android.widget.Button;

import androidx.preference.Preference;

import com.bratanix.android.bobapp.common.ui.utils.RetryView;


public final class DispatchingClickListener implements View.OnClickListener {

    public final Object target;
    public final int kind;

    public DispatchingClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                // The listener is read at click time, so one set on the RetryView after this
                // listener was attached still gets the retry call.
                OnConfirmListener onConfirmListener = ((RetryView) obj).listener;
                if (onConfirmListener != null) {
                    onConfirmListener.onRetry();
                    return;
                }
                return;
            case 4:
                ((Preference) obj).performClick();
                return;
        }
    }
}
