/*
 * Listens for editor actions: the search action hides the soft keyboard and is consumed. Any other
 * action returns false so default handling goes on.
 */
package selection;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.ui.util.ActivityUtils;

public final class HideKeyboardOnDoneListener implements TextView.OnEditorActionListener {

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent ignored) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            ActivityUtils.hideKeyboard(v);
            return true;
        }
        return false;
    }
}
