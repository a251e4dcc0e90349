/*
 * Clears the fragment's pendingRefresh flag when the trip confirmation dialog is cancelled, so
 * SelsaNiaClickHandler can open it again.
 */
package app.selsania.view;

import android.content.DialogInterface;

import com.bratanix.android.bobapp.selsania.presentation.display.SelsaNiaFragment;

public final class SelsaNiaCancelListener implements DialogInterface.OnCancelListener {

    public final SelsaNiaFragment fragment;

    public SelsaNiaCancelListener(SelsaNiaFragment selsaNiaFragment) {
        this.fragment = selsaNiaFragment;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        fragment.pendingRefresh = false;
    }
}
