package app.dalnobex;

import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.cardview.widget.CardView;

import tripinfo.data.ViaResponseMapper;

import java.io.Serializable;

/**
 * Logs profile install results and builds a ViaResponseMapper on demand, alongside card padding
 * and path helpers.
 */
public final class DalnoBexCallback implements InstallResultListener, d4.a_2 {

    /**
     * Returns a new Path holding a single straight segment from the start point to the end point.
     */
    public static Path linePath(float startX, float startY, float endX, float endY) {
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        return path;
    }

    /**
     * Syncs the card background's radius and padding flags with the CardView, then applies padding
     * to match.
     */
    public void updatePadding(S1.a_2 delegate, float newRadius) {
        p.a_2 backgroundDrawable = (p.a_2) ((Drawable) delegate.b);
        CardView cardView = (CardView) delegate.c;

        boolean useCompatPadding = cardView.getUseCompatPadding();
        boolean preventCornerOverlap = cardView.getPreventCornerOverlap();

        // The drawable is rebuilt only when the radius or one of the two flags changed, which
        // avoids needless invalidation.
        if (newRadius != backgroundDrawable.e ||
            backgroundDrawable.f != useCompatPadding ||
            backgroundDrawable.g != preventCornerOverlap) {

            backgroundDrawable.e = newRadius;
            backgroundDrawable.f = useCompatPadding;
            backgroundDrawable.g = preventCornerOverlap;
            // Bounds are recomputed before invalidating, so the next draw uses the new radius.
            backgroundDrawable.b(null);
            backgroundDrawable.invalidateSelf();
        }

        // Without compat padding, all four padding sides are zero.
        if (!cardView.getUseCompatPadding()) {
            delegate.x(0, 0, 0, 0);
            return;
        }

        p.a_2 drawable = (p.a_2) ((Drawable) delegate.b);
        float radius = drawable.e;
        float shadowExtra = drawable.a;

        // Padding is rounded up so the shadow is never clipped, e.g. 4.2 becomes 5.
        int padding = (int) Math.ceil((double) p.b_2.a(radius, shadowExtra, cardView.getPreventCornerOverlap()));
        int verticalPadding = (int) Math.ceil((double) p.b_2.b(radius, shadowExtra, cardView.getPreventCornerOverlap()));

        delegate.x(padding, verticalPadding, padding, verticalPadding);
    }

    @Override
    public void onResult(int resultCode, Serializable extra) {
        String message;
        // Codes map to result names; code 9 and any unknown code give an empty message.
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

        // Only codes 6, 7 and 8 are logged, and for these extra is cast to Throwable, so it must
        // be a Throwable or null.
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Log.e("ProfileInstaller", message, (Throwable) extra);
        }
    }

    @Override
    public Object get() {
        return new ViaResponseMapper();
    }
}
