/*
 * Static helpers for UI code: toasts shown through CustomToast, view visibility and keyboard
 * hiding, and two string normalizers. showMessage, showError, showGenericError and
 * handleMissingProject only forward to the two toast methods, so pairs of them behave identically.
 * Most helpers return silently on a null argument.
 */
package app.ui.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

import com.bratanix.android.common.ui.view.customtoast.CustomToast;

public abstract class ActivityUtils {

    public static void showDefaultToast(FragmentActivity activity) {
        if (activity != null) {
            // Takes its text from a fixed string resource; it also differs from showToast by
            // passing -1 as the fourth argument.
            CustomToast.makeToast(activity, activity.getString(2131951947), 1, -1, 2131034165).show();
        }
    }

    public static void showToast(Context context, String message) {
        if (context != null) {
            CustomToast.makeToast(context, message, 1, 2131165403, 2131034165).show();
        }
    }

    public static void showMessage(Context context, String message) {
        showToast(context, message);
    }

    public static void showError(Context context, String message) {
        showToast(context, message);
    }

    public static void showGenericError(FragmentActivity activity) {
        showDefaultToast(activity);
    }

    public static void handleMissingProject(FragmentActivity activity) {
        showDefaultToast(activity);
    }

    public static void resetErrorView(View errorView) {
        // GONE, not INVISIBLE, so the view also stops taking layout space; unlike the other
        // helpers, a null errorView throws NullPointerException.
        errorView.setVisibility(View.GONE);
    }

    public static String nullIfEmpty(String s) {
        // Maps both null and "" to null; a blank string such as " " is returned as it is, since
        // only isEmpty is checked.
        return s == null || s.isEmpty() ? null : s;
    }

    public static void finishActivity(Activity activity) {
        if (activity != null) {
            activity.finish();
        }
    }

    public static String nullIfLiteralNull(String s) {
        // The comparison ignores case, so "NULL" and "Null" also become null, while "" is returned
        // unchanged.
        if (s != null && !s.equalsIgnoreCase("null")) {
            return s;
        }
        else {
            return null;
        }
    }

    public static void hideKeyboard(View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // Flag 0 hides the keyboard however it was shown.
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }
}
