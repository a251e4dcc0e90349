/*
 * Clears the fragment's pendingRefresh flag whenever the trip confirmation dialog goes away, by a
 * button or by cancelling, so SelsaNiaClickHandler can show it again.
 */
package app.selsania.view;

import android.content.DialogInterface;

import com.bratanix.android.bobapp.selsania.presentation.display.SelsaNiaFragment;

public final class SelsaNiaDismissListener implements DialogInterface.OnDismissListener {

    public final SelsaNiaFragment fragment;

    public SelsaNiaDismissListener(SelsaNiaFragment selsaNiaFragment) {
        this.fragment = selsaNiaFragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        fragment.pendingRefresh = false;
    }
}
