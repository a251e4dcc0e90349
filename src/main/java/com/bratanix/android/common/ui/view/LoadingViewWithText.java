/*
 * A vertical loading indicator that inflates a label, a progress bar and three dot labels, then
 * sets them up from XML attributes for text, a shared color, dot animation and progress-bar
 * display. Each attribute is applied through the same setters that callers use later, and the
 * static methods pass their argument to one of those setters. The dot animators are kept in an
 * array so that each new animateDots call, or a detach, can cancel the previous set. Attaching
 * restarts them if the dot flag is still set.
 */
package com.bratanix.android.common.ui.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bratanix.android.common.R;

/**
 * LoadingViewWithText displays a loading text with three dots accompanied by a progress bar.
 * Each dot fades in at a 300ms offset to create a flowing animation that
 * indicates data is being processed.
 */
public class LoadingViewWithText extends LinearLayout {

    private final TextView viewLoadingText;
    private final ProgressBar progressBar;
    private final TextView dot1, dot2, dot3;
    private String loadingText;
    private boolean animateDots;
    private boolean displayLoadingCircleBar;
    private final ObjectAnimator[] dotAnimators = new ObjectAnimator[3];

    /**
     * Same-named overloads: the String form sets the label, and the boolean form turns the dot
     * animation on or off.
     */
    public static void setLoadingTextToLoadingView(LoadingViewWithText loadingView, String
            loadingText) {
        loadingView.setLoadingText(loadingText);
    }

    public static void setLoadingTextToLoadingView(LoadingViewWithText loadingView, boolean
            animateDots) {
        loadingView.animateDots(animateDots);
    }

    public LoadingViewWithText(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The attributes are read with no default style. They are recycled in the finally block,
        // so the array is released even if a lookup throws.
        final TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.LoadingViewWithText, 0, 0);

        int colorInteger;
        try {

            loadingText = attributes.getString(R.styleable
                    .LoadingViewWithText_android_text);
            // A default of 0 means no color. A real color value of 0 (transparent black) is
            // therefore treated as unset.
            colorInteger = attributes.getColor(R.styleable.LoadingViewWithText_UniformColor,
                    0);
            animateDots = attributes.getBoolean(R.styleable
                    .LoadingViewWithText_AnimateDots, false);
            // The progress bar is shown unless the XML turns it off.
            displayLoadingCircleBar = attributes.getBoolean(R.styleable
                    .LoadingViewWithText_DisplayLoadingCircleBar, true);

        } finally {
            attributes.recycle();
        }

        // The children must be inflated into this layout before the findViewById lookups below, or
        // those lookups would find nothing.
        inflate(context, R.layout.layout_loading_gif, this);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        // Get UI components.
        this.viewLoadingText = findViewById(R.id.loading_text);
        this.progressBar = findViewById(R.id.progessBar);
        this.dot1 = findViewById(R.id.dot1);
        this.dot2 = findViewById(R.id.dot2);
        this.dot3 = findViewById(R.id.dot3);

        // setLoadingText must run before animateDots, because animateDots reads loadingText to
        // decide whether to show the dots.
        setLoadingText(loadingText);
        animateDots(animateDots);
        displayLoadingCircleBar(displayLoadingCircleBar);

        // With no color set, the colors from the inflated layout stay in place.
        if (colorInteger != 0) {
            viewLoadingText.setTextColor(colorInteger);
            dot1.setTextColor(colorInteger);
            dot2.setTextColor(colorInteger);
            dot3.setTextColor(colorInteger);
            ((ProgressBar) findViewById(R.id.progessBar)).setIndeterminateTintList(ColorStateList.valueOf(colorInteger));
        }
    }

    /**
     * Builds one endless fade-in for a dot: alpha 0 to 1 over 1400 ms, linear, restarting each
     * cycle. Each call returns a new animator; animateDots keeps and cancels the running ones.
     */
    private ObjectAnimator createAnimatedDot(final View view, DotPosition dotPosition) {
        // Fade-in animation, restarted endlessly.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f)
                .setDuration(1400);

        // The start delay applies only before the first cycle. Because all three dots use the same
        // 1400 ms duration, their offsets persist. For example, the third dot waits 600 ms, is
        // fully visible at 2000 ms, then jumps back to 0 and repeats.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatMode(ObjectAnimator.RESTART);

        // Offset each dot's start so the dots light up one after another.
        switch (dotPosition) {
            case FIRST:
                animator.setStartDelay(0);
                break;
            case SECOND:
                animator.setStartDelay(300);
                break;
            case THIRD:
                animator.setStartDelay(600);
                break;
            default:
                break;
        }

        return animator;
    }

    /**
     * GONE also removes the bar's space from the vertical layout, not just its drawing.
     */
    private void displayLoadingCircleBar(boolean display) {
        this.progressBar.setVisibility(display ? VISIBLE : GONE);
    }

    public static void setDisplayLoadingCircleBarView(LoadingViewWithText loadingView, boolean
            display) {
        loadingView.displayLoadingCircleBar(display);
    }

    /**
     * The flag is stored so that onAttachedToWindow can restart the dots after a detach cancels
     * them.
     */
    public void animateDots(boolean animateDots) {
        this.animateDots = animateDots;
        // Dots need a non-null text, yet an empty string still shows them even though
        // setLoadingText hides the label. Each call first stops the animators started earlier.
        cancelDotAnimators();
        if (this.animateDots && loadingText != null) {
            dot1.setVisibility(VISIBLE);
            dot2.setVisibility(VISIBLE);
            dot3.setVisibility(VISIBLE);

            dotAnimators[0] = createAnimatedDot(dot1, DotPosition.FIRST);
            dotAnimators[1] = createAnimatedDot(dot2, DotPosition.SECOND);
            dotAnimators[2] = createAnimatedDot(dot3, DotPosition.THIRD);
            // All three animators start at once, and only their start delays stagger them.
            for (ObjectAnimator animator : dotAnimators) {
                animator.start();
            }
        } else {
            dot1.setVisibility(GONE);
            dot2.setVisibility(GONE);
            dot3.setVisibility(GONE);
        }
    }

    /**
     * Each slot is set to null after it is cancelled, so repeated calls do nothing.
     */
    private void cancelDotAnimators() {
        for (int i = 0; i < dotAnimators.length; i++) {
            if (dotAnimators[i] != null) {
                dotAnimators[i].cancel();
                dotAnimators[i] = null;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Animators started in the constructor are replaced here, so every dot restarts from alpha
        // 0 in step with the others.
        if (animateDots) {
            animateDots(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here stops the infinite animators from running while the view is off the
        // window.
        cancelDotAnimators();
        super.onDetachedFromWindow();
    }

    /**
     * This does not update the dots, so their visibility only changes on the next animateDots
     * call.
     */
    public void setLoadingText(String loadingText) {
        this.loadingText = loadingText;
        if (this.loadingText != null && !this.loadingText.isEmpty()) {
            viewLoadingText.setText(this.loadingText);
            viewLoadingText.setVisibility(VISIBLE);
        } else {
            viewLoadingText.setVisibility(GONE);
        }
    }

    /**
     * Selects each dot's start delay in createAnimatedDot: 0, 300 or 600 ms.
     */
    public enum DotPosition {
        FIRST,
        SECOND,
        THIRD
    }
}
