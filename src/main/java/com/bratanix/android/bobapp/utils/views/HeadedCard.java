/*
 * Card view whose header shows a title over a gradient and whose body holds one content view
 * supplied by the caller, shown or hidden according to an integer state. The constructor inflates
 * the layout, reads its options from styled attributes, picks the state from collapsible and
 * initiallyExpanded, then calls refresh. refresh rebuilds the header text, the title constraints,
 * the background and the visibility of the switch, checkmark, divider and footer. setTitle and
 * setCollapseState change a field and then call refresh again, so every visual change passes
 * through that one method.
 */
package com.bratanix.android.bobapp.utils.views;

import androidx.core.content.ContextCompat;

import api.BookingTask;

import app.ui.HeadedCardListener;

import app.ui3.ThemeAttributes;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.bratanix.android.bobapp.R;

import mapping.BookingTypeMapper;

public class HeadedCard<T extends View> extends CardView {

    /**
     * The four fixed gradient colors are resolved once from color resources; startColor and
     * endColor come from attributes instead.
     */
    public final int collapsedStartColor;
    public final int collapsedEndColor;
    public final int expandedStartColor;
    public final int expandedEndColor;

    public boolean collapsible;

    public HeadedCardListener listener;
    public boolean initiallyExpanded;
    public int footerIconRes, headerDrawableRes;

    /**
     * Set to 1, 2 or 3 by the constructor and by setCollapseState; refresh maps it through
     * BookingTypeMapper.ordinal before choosing a layout.
     */
    public int state;
    public int startColor, endColor;

    public String title;

    public boolean showHeaderIcon;

    public View contentView;

    // Various views
    public final ConstraintLayout rootLayout;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView headerImage;
    public final FrameLayout contentContainer;
    public final SwitchCompat toggleSwitch;
    public final ImageView footerImage;
    public final View checkmarkView;
    public final View dividerView;

    public HeadedCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view__booking_type_card, this);

        collapsedStartColor = ContextCompat.getColor(context, R.color.off_white);
        collapsedEndColor = ContextCompat.getColor(context, R.color.white);

        expandedStartColor = ContextCompat.getColor(context, R.color.wasabi_green);
        expandedEndColor = ContextCompat.getColor(context, R.color.wasabi_semitransparent);

        if (attrs != null) {
            // Indexes 0 to 7 of ThemeAttributes.textAttrs. A missing resource id defaults to -1,
            // which the rest of the class reads as unset. A missing color also defaults to -1,
            // which has all bits set as an ARGB int and so means opaque white. Without attrs,
            // every field keeps its Java default, so both resource ids are 0 rather than -1 and
            // pass the unset checks.
            TypedArray a = getContext().obtainStyledAttributes(attrs, ThemeAttributes.textAttrs, -1, 0);
            title = a.getString(5);
            headerDrawableRes = a.getResourceId(4, -1);
            startColor = a.getColor(3, -1);
            endColor = a.getColor(2, -1);
            initiallyExpanded = a.getBoolean(1, false);
            collapsible = a.getBoolean(0, false);
            footerIconRes = a.getResourceId(6, -1);
            showHeaderIcon = a.getBoolean(7, false);
            a.recycle();
        }

        // Init views in code
        rootLayout = findViewById(R.id.root_view);

        titleView = findViewById(R.id.card_title);
        subtitleView = findViewById(R.id.card_subtitle);
        headerImage = findViewById(R.id.card_icon);

        contentContainer = findViewById(R.id.card_content);

        toggleSwitch = findViewById(R.id.container_switch);

        footerImage = findViewById(R.id.footer_icon);

        checkmarkView = findViewById(R.id.checkmark);
        dividerView = findViewById(R.id.divider);

        if (headerDrawableRes != -1) {
            headerImage.setImageResource(headerDrawableRes);
        }

        // State 1 hides the content, 2 shows it, 3 shows it without a toggle
        if (this.collapsible) {
            state = initiallyExpanded ? 1 : 2;
        } else {
            state = 3;
        }

        refresh();

        // Handler() binds to the constructing thread's looper, so the task runs in a later
        // message, after construction and the first refresh have finished.
        new Handler().post(new BookingTask(2, this));
    }

    public final void refresh() {

        // Title and subtitle always receive the same text; with no title, both keep whatever text
        // the layout gave them.
        if (this.title != null) {
            titleView.setText(this.title);
            subtitleView.setText(this.title);
            // When showHeaderIcon is true, the header image is hidden and the title is re-pinned:
            // top to the parent with a 20dp margin, bottom to the parent, and vertical bias 0 so
            // it sits at the top. This runs again on every refresh that has a title.
            if (showHeaderIcon) {
                headerImage.setVisibility(GONE);
                ConstraintSet responsiveContainerConstraints = new ConstraintSet();
                responsiveContainerConstraints.clone(rootLayout);
                int margin = (int) getResources().getDimension(R.dimen._20dp);
                responsiveContainerConstraints.connect(R.id.card_title, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, margin);
                responsiveContainerConstraints.connect(R.id.card_title, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                responsiveContainerConstraints.getConstraint(R.id.card_title).layout.verticalBias = 0;
                responsiveContainerConstraints.applyTo(rootLayout);
            }
        }

        // The case is picked by BookingTypeMapper.ordinal(state), not by state itself; an ordinal
        // other than 0, 1 or 2 leaves the views unchanged.
        switch (BookingTypeMapper.ordinal(state)) {
            // Collapsable, closed
            case 0: {
                View v = findViewById(R.id.container_header);
                v.setBackground(new GradientDrawable(
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        new int[] {expandedStartColor, expandedEndColor}
                ));
                contentContainer.setVisibility(GONE);
                toggleSwitch.setChecked(false);
                checkmarkView.setVisibility(VISIBLE);
                dividerView.setVisibility(GONE);
                toggleSwitch.setVisibility(VISIBLE);
                break;
            }
            // Uncollapsable
            case 2: {
                View v = findViewById(R.id.container_header);
                v.setBackground(new GradientDrawable(
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        new int[] {startColor, endColor}
                ));
                contentContainer.setVisibility(View.VISIBLE);
                if (footerIconRes != -1) {
                    checkmarkView.setVisibility(GONE);
                    toggleSwitch.setVisibility(GONE);
                    dividerView.setVisibility(VISIBLE);
                    footerImage.setVisibility(VISIBLE);
                    footerImage.setImageResource(footerIconRes);
                } else {
                    checkmarkView.setVisibility(GONE);
                    toggleSwitch.setVisibility(GONE);
                    dividerView.setVisibility(GONE);
                }
                break;
            }
            // Expanded
            case 1: {
                View v = findViewById(R.id.container_header);
                v.setBackground(new GradientDrawable(
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        new int[] {collapsedStartColor, collapsedEndColor}
                ));
                contentContainer.setVisibility(View.VISIBLE);
                toggleSwitch.setChecked(true);
                checkmarkView.setVisibility(VISIBLE);
                dividerView.setVisibility(GONE);
                toggleSwitch.setVisibility(VISIBLE);
                break;
            }
        }
    }

    /**
     * Unchecked cast: returns null before setContentView is called, and a stored view that is not
     * a T fails only where the caller uses the result.
     */
    public T getContentView() {
        return (T) contentView;
    }

    /**
     * Has no effect on cards that aren't collapsible, so state 3 can't be left through this
     * method.
     */
    public void setCollapseState(boolean expanded) {
        if(this.collapsible) {
            state = expanded ? 1 : 2;
            refresh();
        }
    }

    /**
     * Clears the container first, so the card holds at most one content view at a time.
     */
    public void setContentView(T view) {
        this.contentView = view;
        contentContainer.removeAllViews();
        contentContainer.addView(view);
    }

    /**
     * Passing -1 keeps the current image, but -1 is still stored in the field.
     */
    public void setHeaderDrawable(int headerDrawableRes) {
        this.headerDrawableRes = headerDrawableRes;
        if (headerDrawableRes != -1) {
            headerImage.setImageResource(headerDrawableRes);
        }
    }

    public void setListener(HeadedCardListener listener) {
        this.listener = listener;
    }

    /**
     * Triggers a full refresh, which rebuilds the constraints and background as well as the text.
     */
    public void setTitle(String title) {
        this.title = title;
        refresh();
    }
}
