package utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.bratanix.android.bobapp.R;

/**
 * Small helpers for messages and the keyboard shared by the screens.
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void showError(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void showGenericError(Activity activity) {
        if (activity != null) {
            showMessage(activity, activity.getString(R.string.generic_terminal_error_message));
        }
    }

    public static void handleMissingProject(Activity activity) {
        showGenericError(activity);
    }

    public static void resetErrorView(View errorView) {
        errorView.setVisibility(View.GONE);
    }

    public static void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static String nullIfEmpty(String value) {
        return value == null || value.isEmpty() ? null : value;
    }

    public static void finishActivity(Activity activity) {
        if (activity != null) {
            activity.finish();
        }
    }
}
