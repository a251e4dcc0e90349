/*
 * Gathers several small helpers behind one class: it builds a one-segment Path, sets a CardView's
 * maximum elevation, logs profile-install failures as an InstallResultListener, and as a Provider
 * creates a new ViaResponseMapper on each get().
 */
package app.dalnobex;

import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.cardview.widget.CardView;

import tripinfo.data.ViaResponseMapper;

import java.io.Serializable;

import inject.Provider;

public final class DalnoBexCallback implements InstallResultListener, Provider {

    /**
     * Returns a Path with one straight segment, e.g. from (0,0) to (10,5); each call allocates a
     * new Path.
     */
    public static Path linePath(float startX, float startY, float endX, float endY) {
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        return path;
    }

    /**
     * Sets the card background's padding (its max elevation) with the CardView's padding flags,
     * then applies padding to match.
     */
    public void updatePadding(CardView cardView, float maxElevation) {
        cardView.setMaxCardElevation(maxElevation);
    }

    @Override
    public void onResult(int resultCode, Serializable extra) {
        String message;
        // Code 9 and any unlisted value map to an empty label.
        switch (resultCode) {
            case 1: message = "RESULT_INSTALL_SUCCESS"; break;
            case 2: message = "RESULT_ALREADY_INSTALLED"; break;
            case 3: message = "RESULT_UNSUPPORTED_ART_VERSION"; break;
            case 4: message = "RESULT_NOT_WRITABLE"; break;
            case 5: message = "RESULT_DESIRED_FORMAT_UNSUPPORTED"; break;
            case 6: message = "RESULT_BASELINE_PROFILE_NOT_FOUND"; break;
            case 7: message = "RESULT_IO_EXCEPTION"; break;
            case 8: message = "RESULT_PARSE_EXCEPTION"; break;
            case 10: message = "RESULT_INSTALL_SKIP_FILE_SUCCESS"; break;
            case 11: message = "RESULT_DELETE_SKIP_FILE_SUCCESS"; break;
            default: message = ""; break;
        }

        // Only failure codes 6, 7 and 8 are logged; for them extra must be a Throwable or null,
        // otherwise the cast throws ClassCastException.
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Log.e("ProfileInstaller", message, (Throwable) extra);
        }
    }

    @Override
    public Object get() {
        return new ViaResponseMapper();
    }
}
