/*
 * Vertical, centred layout holding an optional explanation text and a retry button. The text comes
 * from the XML attributes or from setExplanationText, and updateExplanation hides the text view
 * whenever the text is null or empty.
 */
package com.bratanix.android.bobapp.common.ui.utils;

import app.ui3.ThemeAttributes;
import app.ui.util.DispatchingClickListener;
import app.ui.util.OnConfirmListener;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratanix.android.bobapp.R;

public class RetryView extends LinearLayout {

    public String explanationText;
    public final TextView explanationView;
    public OnConfirmListener listener;

    public RetryView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            // Index 0 of the styled attribute array supplies the starting explanation; recycle in
            // finally hands the TypedArray back even if reading fails.
            final TypedArray ta = getContext().getTheme().obtainStyledAttributes(attrs, ThemeAttributes.androidTextAttrs, 0, 0);
            try {
                explanationText = ta.getString(0);
            } finally {
                ta.recycle();
            }
        }

        this.setGravity(Gravity.CENTER);
        this.setOrientation(VERTICAL);

        // Passing this as root attaches the inflated children directly to this layout.
        View rootView = LayoutInflater.from(getContext()).inflate(2131493094, this);
        this.explanationView = rootView.findViewById(R.id.explanation);

        View retryButton = rootView.findViewById(R.id.retryButton);
        retryButton.setOnClickListener(new DispatchingClickListener(0, this));

        // Runs after explanationView is assigned, so the attribute text is applied at once.
        updateExplanation();
    }

    public final void updateExplanation() {
        // GONE rather than INVISIBLE, so an absent explanation takes no layout space.
        if (this.explanationText == null || this.explanationText.isEmpty()) {
            this.explanationView.setVisibility(GONE);
        } else {
            this.explanationView.setVisibility(VISIBLE);
            this.explanationView.setText(this.explanationText);
        }
    }

    public String getExplanationText() {
        return this.explanationText;
    }

    public OnConfirmListener getListener() {
        return this.listener;
    }

    public void setExplanationText(String text) {
        this.explanationText = text;

        // The view is still null if this is called before the constructor has assigned it.
        if (this.explanationView != null) {
            updateExplanation();
        }
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }
}
