/*
 * Provides a rating control that shows one whole-number value either as a star RatingBar with a
 * caption under it, or as one radio button per value from 0 to numStars. init inflates the layout
 * and wires the RatingBar listener, then initStyle reads the XML attributes and applies them
 * through the public setters. setRating clamps the value and pushes it into both the RatingBar and
 * the matching radio button, so the two views agree whichever one is visible. starMeanings gives
 * caption text by rating index, where index 0 stands for zero stars.
 */
package com.bratanix.android.common.ui.view.customaccessibleratingbar;

import android.content.Context;
import android.content.res.Resources.Theme;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratanix.android.common.R;

import java.util.ArrayList;
import java.util.List;

public class CustomAccessibleRatingBar extends RelativeLayout {

    public enum DisplayMode {
        RATING_BAR, RADIO_BUTTON
    }

    private DisplayMode displayMode;
    private int numStars;
    /**
     * Kept within 0..numStars by setRating; any value outside that range becomes 0.
     */
    private int rating;
    private boolean isIndicator;
    private boolean showZeroStarRadio;
    /**
     * Replaced in place by setStarMeanings and never reassigned, so the list returned by
     * getStarMeanings and peekStarMeanings is always this same object.
     */
    private final List<String> starMeanings = new ArrayList<>();

    /**
     * A step of 1 keeps RatingBar values whole, so the (int) casts in the listener lose nothing.
     */
    private static int SIZE_STEP = 1;

    private RatingBar ratingBar;
    private RadioGroup radioGroup;
    /**
     * The button at index i stands for rating i, so after setNumStars the list has numStars + 1
     * entries; it is empty before that.
     */
    private List<RadioButton> radioButtonList  = new ArrayList<>();
    private TextView starMeaningsTextView;
    private RatingBar.OnRatingBarChangeListener onRatingBarChangeListener;

    public CustomAccessibleRatingBar(Context context) {
        super(context);
        init(context, null);
    }

    public CustomAccessibleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomAccessibleRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public CustomAccessibleRatingBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private String getComponentContentDescription() {
        // Passes 1 as the first format argument only when radio mode hides the zero-star button,
        // otherwise 0, and numStars as the second; e.g. RADIO_BUTTON with showZeroStarRadio false
        // and 5 stars gives (1, 5).
        int isOnlyTwoChoices = !showZeroStarRadio && displayMode == DisplayMode.RADIO_BUTTON ? 1 : 0;
        return getContext().getString(R.string.custom_accessible_rating_bar_content_description, isOnlyTwoChoices, numStars);
    }

    private String getRadioButtonContentDescription(int index) {
        // Index 1 uses the singular string, and every other index, 0 included, uses the plural one
        // with the count; the trailing ", " separates it from the button text that callers append.
        if (index == 1)
            return getContext().getString(R.string.custom_accessible_rating_bar_content_description_star) + ", ";
        else
            return getContext().getString(R.string.custom_accessible_rating_bar_content_description_stars, index) + ", ";
    }

    private void init(Context context, AttributeSet attrs){
        // The child views looked up below must exist before initStyle calls the setters, which use
        // all three.
        View view = View.inflate(context, R.layout.custom_accessible_rating_bar, this);

        ratingBar = view.findViewById(R.id.rating_bar);
        ratingBar.setStepSize(SIZE_STEP);
        this.ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // User touches go through setRating so the field and the radio buttons follow; the
                // RatingBar already holds that value, so setRating does not set it again.
                if (fromUser)
                    setRating((int) rating);

                // The caption shows starMeanings[rating] when that index exists, otherwise it is
                // blank; e.g. three meanings and rating 4 give an empty caption.
                if (CustomAccessibleRatingBar.peekStarMeanings(CustomAccessibleRatingBar.this).size() > 0 && (int) rating <= CustomAccessibleRatingBar.peekStarMeanings(CustomAccessibleRatingBar.this).size() - 1)
                    CustomAccessibleRatingBar.peekStarMeaningsTextView(CustomAccessibleRatingBar.this).setText((CharSequence) CustomAccessibleRatingBar.peekStarMeanings(CustomAccessibleRatingBar.this).get((int) rating));
                else
                    CustomAccessibleRatingBar.peekStarMeaningsTextView(CustomAccessibleRatingBar.this).setText("");

                // Forwards programmatic changes as well as user ones, so the caller's listener
                // also fires when setRating changes the RatingBar.
                if (CustomAccessibleRatingBar.peekRatingChangeListener(CustomAccessibleRatingBar.this) != null)
                    CustomAccessibleRatingBar.peekRatingChangeListener(CustomAccessibleRatingBar.this).onRatingChanged(ratingBar, rating, fromUser);

            }
        });
        starMeaningsTextView = view.findViewById(R.id.text_view_rating_bar);
        radioGroup = view.findViewById(R.id.radio_group);

        initStyle(context, attrs);
    }

    private void initStyle(Context context, AttributeSet attrs) {
        DisplayMode mode = DisplayMode.RATING_BAR;
        int numStars = 5;
        int defaultRating = 0;
        boolean isIndicator = false;
        boolean showZeroStarRadio = true;

        if (attrs != null) {
            Theme theme = context.getTheme();
            TypedArray typedArray = theme.obtainStyledAttributes(attrs, R.styleable.CustomAccessibleRatingBar, 0, 0);
            try {
                // 0 maps to RATING_BAR and 1 to RADIO_BUTTON; any other value keeps the RATING_BAR
                // default.
                int modeType = typedArray.getInt(R.styleable.CustomAccessibleRatingBar_displayMode, 0);
                switch (modeType) {
                    case 0:
                        mode = DisplayMode.RATING_BAR;
                        break;
                    case 1:
                        mode = DisplayMode.RADIO_BUTTON;
                        break;
                }

                numStars = typedArray.getInteger(R.styleable.CustomAccessibleRatingBar_numStars, 5);
                defaultRating = typedArray.getInteger(R.styleable.CustomAccessibleRatingBar_rating, 0);
                isIndicator = typedArray.getBoolean(R.styleable.CustomAccessibleRatingBar_isIndicator, false);
                showZeroStarRadio = typedArray.getBoolean(R.styleable.CustomAccessibleRatingBar_showZeroStarRadio, true);

            } finally {
                // The TypedArray is recycled even when a read throws.
                typedArray.recycle();
            }
        }

        // setNumStars builds the buttons while isIndicator and showZeroStarRadio still hold their
        // field defaults, so setIsIndicator and setShowZeroStarRadio must run after it to apply
        // the XML values to those buttons.
        setDisplayMode(mode);
        setNumStars(numStars);
        setRating(defaultRating);
        setIsIndicator(isIndicator);
        setShowZeroStarRadio(showZeroStarRadio);
        // Set once more at the end because setDisplayMode does not refresh the description, and it
        // depends on the mode, the zero-star flag and numStars.
        setContentDescription(getComponentContentDescription());
    }

    private void setVisibilityBasedOnDisplayMode() {
        switch (displayMode) {
            case RATING_BAR:
                ratingBar.setVisibility(VISIBLE);
                starMeaningsTextView.setVisibility(VISIBLE);
                radioGroup.setVisibility(GONE);
                break;
            case RADIO_BUTTON:
                ratingBar.setVisibility(GONE);
                starMeaningsTextView.setVisibility(GONE);
                radioGroup.setVisibility(VISIBLE);
                break;
        }
    }

    public DisplayMode getDisplayMode() {
        return displayMode;
    }

    public int getNumStars() {
        return numStars;
    }

    public RatingBar.OnRatingBarChangeListener getOnRatingBarChangeListener() {
        return onRatingBarChangeListener;
    }

    public int getRating() {
        return rating;
    }

    /**
     * Returns the internal list itself; editing it refreshes neither the caption nor the button
     * texts, though setNumStars reads it when it rebuilds the buttons.
     */
    public List<String> getStarMeanings() {
        return starMeanings;
    }

    public boolean isIndicator() {
        return isIndicator;
    }

    public boolean isShowZeroStarRadio() {
        return showZeroStarRadio;
    }

    public void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;

        setVisibilityBasedOnDisplayMode();
    }

    public void setIsIndicator(boolean isIndicator) {
        this.isIndicator = isIndicator;
        ratingBar.setIsIndicator(isIndicator);
        // Disabling the radio buttons makes radio mode read-only in the same way as the
        // RatingBar's indicator state.
        for (int i = 0; i < radioButtonList.size(); ++i)
            radioButtonList.get(i).setEnabled(!isIndicator);
    }

    /**
     * numStars: star min value is 0
     */
    public void setNumStars(int numStars) {
        this.numStars = numStars;
        ratingBar.setNumStars(numStars);
        ratingBar.setStepSize(SIZE_STEP);

        // Rebuilds every radio button, so texts, enabled state and zero-star visibility all come
        // from the current fields.
        radioGroup.removeAllViews();
        radioButtonList.clear();

        // including 0 star which may have no corresponding star meaning
        for (int i = 0; i < numStars + 1; ++i) {
            RadioButton rb = new RadioButton(getContext());
            // Button i gets starMeanings[i] if it exists; e.g. numStars 5 with three meanings
            // leaves buttons 3 to 5 without text.
            if (starMeanings.size() > 0 && i <= starMeanings.size() - 1)
                rb.setText(starMeanings.get(i));
            else
                rb.setText("");
            // The spoken text starts with the star count because the button text itself may be
            // empty.
            rb.setContentDescription(getRadioButtonContentDescription(i) + rb.getText());
            rb.setEnabled(!isIndicator);
            final int index = i;
            rb.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setRating(index);
                }
            });
            // A hidden zero-star button stays in the group and the list, so list index still
            // equals rating.
            if (!showZeroStarRadio && i == 0)
                rb.setVisibility(GONE);
            radioGroup.addView(rb, i);
            radioButtonList.add(rb);
        }
        // Re-applies the current rating to the new buttons; if it now exceeds numStars it resets
        // to 0, e.g. rating 4 and then setNumStars(3) gives 0.
        setRating(rating);

        setContentDescription(getComponentContentDescription());
    }

    public void setOnRatingBarChangeListener(RatingBar.OnRatingBarChangeListener onRatingBarChangeListener) {
        this.onRatingBarChangeListener = onRatingBarChangeListener;
    }

    /**
     * @param rating int between min and max
     */
    public void setRating(int rating) {
        // Out-of-range input falls back to 0, not to the nearest bound: with numStars 5, both
        // setRating(7) and setRating(-1) give 0.
        if (rating >= 0 && rating <= numStars)
            this.rating = rating;
        else
            this.rating = 0;

        if (this.rating >= 0 && this.rating <= numStars && this.rating != ratingBar.getRating())
            ratingBar.setRating(this.rating);
        // Only checks that buttons exist; after setNumStars the list has numStars + 1 entries, so
        // the clamped rating is a valid index.
        if (radioButtonList.size() - 1 >= 0 && radioButtonList.size() - 1 <= numStars && !radioButtonList.get(this.rating).isChecked())
            radioButtonList.get(this.rating).setChecked(true);
    }

    public void setShowZeroStarRadio(boolean showZeroStarRadio) {
        this.showZeroStarRadio = showZeroStarRadio;
        // Before any buttons are built there is nothing to hide; setNumStars applies the flag when
        // it creates them.
        if (radioButtonList.size() > 0) {
            if (showZeroStarRadio)
                radioButtonList.get(0).setVisibility(VISIBLE);
            else
                radioButtonList.get(0).setVisibility(GONE);
        }

        setContentDescription(getComponentContentDescription());
    }

    /**
     * text ordered by rating, size may <= numStars
     */
    public void setStarMeanings(List<String> starMeanings) {
        this.starMeanings.clear();
        // Copies the caller's items into the final field instead of keeping the caller's list.
        this.starMeanings.addAll(starMeanings);
        // including 0 star which may have no corresponding star meaning
        for (int i = 0; i < radioButtonList.size(); ++i) {
            // Buttons past the end of the supplied meanings get empty text, so a shorter list
            // clears old texts.
            if (this.starMeanings.size() > 0 && i <= this.starMeanings.size() - 1)
                radioButtonList.get(i).setText(this.starMeanings.get(i));
            else
                radioButtonList.get(i).setText("");
            radioButtonList.get(i).setContentDescription(getRadioButtonContentDescription(i) + radioButtonList.get(i).getText());
        }

        if (starMeanings.size() > 0 && rating <= starMeanings.size() - 1)
            starMeaningsTextView.setText(starMeanings.get(rating));
        else
            starMeaningsTextView.setText("");
    }

    /**
     * These static accessors let the anonymous RatingBar listener in init read this instance's
     * fields at event time, so later setters are seen.
     */
    public static RatingBar.OnRatingBarChangeListener peekRatingChangeListener(CustomAccessibleRatingBar ratingBar) {
        return ratingBar.onRatingBarChangeListener;
    }

    public static List peekStarMeanings(CustomAccessibleRatingBar ratingBar) {
        return ratingBar.starMeanings;
    }

    public static TextView peekStarMeaningsTextView(CustomAccessibleRatingBar ratingBar) {
        return ratingBar.starMeaningsTextView;
    }

}
