/*
 * Builds a Toast with a custom layout that holds a text and an optional image, coloured from color
 * resource ids. Each public makeToast overload forwards to the private one, passing -1 for any int
 * it does not take and null for the drawable. The private constructor only creates the Toast, and
 * the private makeToast fills it with the inflated view and the duration before returning it. When
 * no LayoutInflater is available it returns a plain Toast.makeText instead.
 */
package com.bratanix.android.common.ui.view.customtoast;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bratanix.android.common.R;
import com.bratanix.android.common.utils.ContrastColorHelper;

public class CustomToast {
    /**
     * Created in the constructor and returned to the caller; the CustomToast wrapper itself is
     * never handed out.
     */
    private Toast toast = null;

    public static Toast makeToast(Context context, CharSequence text, int duration) {
        return makeToast(context, text, duration, -1, null, -1, -1, -1);
    }

    public static Toast makeToast(Context context, CharSequence text, int duration, int imageIcon) {
        return makeToast(context, text, duration, imageIcon, null, -1, -1, -1);
    }

    public static Toast makeToast(Context context, CharSequence text, int duration, Drawable image) {
        return makeToast(context, text, duration, -1, image, -1, -1, -1);
    }

    public static Toast makeToast(Context context, CharSequence text, int duration, int imageIcon, int backgroundColor) {
        return makeToast(context, text, duration, imageIcon, null, backgroundColor, -1, -1);
    }

    public static Toast makeToast(Context context, CharSequence text, int duration, Drawable image, int backgroundColor) {
        return makeToast(context, text, duration, -1, image, backgroundColor, -1, -1);
    }

    public static Toast makeToast(Context context, CharSequence text, int duration, int imageIcon, int backgroundColor, int textColor) {
        return makeToast(context, text, duration, imageIcon, null, backgroundColor, textColor, -1);
    }

    public static Toast makeToast(Context context, CharSequence text, int duration, Drawable image, int backgroundColor, int textColor) {
        return makeToast(context, text, duration, -1, image, backgroundColor, textColor, -1);
    }

    public static Toast makeToast(Context context, CharSequence text, int duration, int imageIcon, int backgroundColor, int textColor, int imageColor) {
        return makeToast(context, text, duration, imageIcon, null, backgroundColor, textColor, imageColor);
    }

    public static Toast makeToast(Context context, CharSequence text, int duration, Drawable image, int backgroundColor, int textColor, int imageColor) {
        return makeToast(context, text, duration, -1, image, backgroundColor, textColor, imageColor);
    }

    /**
     * -1 means "not given" for imageIcon and for each colour; the colours are resource ids
     * resolved through ContextCompat.getColor, not ARGB values.
     */
    private static Toast makeToast(Context context, CharSequence text, int duration, int imageIcon, Drawable image, int backgroundColor, int textColor, int imageColor) {
        CustomToast customToast = new CustomToast(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            View layout = inflater.inflate(R.layout.custom_toast, null);

            // With no background given, a grey resource is used so the contrast colours below
            // always have a base colour.
            if (backgroundColor == -1)
                backgroundColor = R.color.m_grey_200;
            // The layout's background must be a GradientDrawable for this cast; a layout with no
            // background skips the tint.
            GradientDrawable background = (GradientDrawable) layout.getBackground();
            if (background != null)
                background.setColor(ContextCompat.getColor(context, backgroundColor));

            TextView tv = layout.findViewById(R.id.text);
            tv.setText(text);
            // Without an explicit text colour, ContrastColorHelper picks one from the resolved
            // background colour.
            if (textColor != -1)
                tv.setTextColor(ContextCompat.getColor(context, textColor));
            else
                tv.setTextColor(ContrastColorHelper.getContrastColor(ContextCompat.getColor(context, backgroundColor)));

            ImageView img = layout.findViewById(R.id.image);
            // The image is hidden only when neither a resource id nor a drawable was given.
            if (imageIcon == -1 && image == null)
                img.setVisibility(View.GONE);
            else {
                img.setVisibility(View.VISIBLE);
                if (imageIcon != -1)
                    img.setImageResource(imageIcon);
                // If both are set, the drawable is applied last and replaces the resource image.
                if (image != null)
                    img.setImageDrawable(image);
                // The image is tinted even without imageColor, using the same contrast colour as
                // the text.
                if (imageColor != -1)
                    img.setColorFilter(ContextCompat.getColor(context, imageColor));
                else
                    img.setColorFilter(ContrastColorHelper.getContrastColor(ContextCompat.getColor(context, backgroundColor)));
            }

            customToast.toast.setView(layout);
            customToast.toast.setDuration(duration);

            return customToast.toast;
        }

        // This fallback keeps the caller's text and duration but drops the image and all colours.
        return Toast.makeText(context, text, duration);
    }

    private CustomToast(Context context) {
        toast = new Toast(context);
    }
}
