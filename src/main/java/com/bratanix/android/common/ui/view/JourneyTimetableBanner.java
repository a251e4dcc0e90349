/*
 * Draws a progress scale of 101 rows, positions 0 to 100, in a vertically laid-out RecyclerView.
 * Current and predicted progress and three colors are read from XML attributes, and both progress
 * values can be changed later, which rebinds every row. Each row is bound purely from its
 * position: rows at or below the current progress get the progress color, every tenth row shows
 * its number, and the rows equal to the predicted or current value show the planned or current
 * arrow. The adapter and holder are inner classes that read the outer view's fields directly.
 */
package com.bratanix.android.common.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratanix.android.common.R;

public class JourneyTimetableBanner extends FrameLayout {

    /**
     * Compared against row positions 0..100; with the XML default of 255 every row is filled and
     * no row gets an arrow.
     */
    private int currentProgress;
    private int predictedProgress;
    private int backgroundBarColor;
    private int progressBarColor;
    private int barTextColor;
    /**
     * Kept so the setters can reach the adapter and ask it to rebind.
     */
    private RecyclerView recyclerView;

    /**
     * Both constructors take attributes, so the view is meant to be built from XML.
     */
    public JourneyTimetableBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public JourneyTimetableBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        Resources.Theme theme = context.getTheme();
        TypedArray array = theme.obtainStyledAttributes(attrs, R.styleable.JourneyTimetableBanner, 0, 0);
        // A missing attribute falls back to 255 for both progress values and to the colors parsed
        // below.
        currentProgress = array.getInteger(R.styleable.JourneyTimetableBanner_currentProgress, 255);
        predictedProgress = array.getInteger(R.styleable.JourneyTimetableBanner_predictedProgress, 255);
        backgroundBarColor = array.getInteger(R.styleable.JourneyTimetableBanner_backgroundBarColor,
                Color.parseColor("#707070"));
        progressBarColor = array.getInteger(R.styleable.JourneyTimetableBanner_progressBarColor,
                Color.parseColor("#009900"));
        barTextColor = array.getInteger(R.styleable.JourneyTimetableBanner_barTextColor,
                Color.BLACK);
        // Inflates straight into this FrameLayout, so rootView is this view.
        View rootView = View.inflate(getContext(), R.layout.banner_journey_timetable, this);
        recyclerView = rootView.findViewById(R.id.timetable_progress_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        TimetableProgressListAdapter adapter = new TimetableProgressListAdapter();
        recyclerView.setAdapter(adapter);
    }

    public int getCurrentProgress() {
        return currentProgress;
    }

    public int getPredictedProgress() {
        return predictedProgress;
    }

    /**
     * Every row's fill and arrows depend on this value, so every row is rebound.
     */
    public void setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    public void setPredictedProgress(int predictedProgress) {
        this.predictedProgress = predictedProgress;
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Non-static so it can read barTextColor, which is applied once when the holder is created.
     */
    public class TimetableProgressListViewHolder extends RecyclerView.ViewHolder {
        final RelativeLayout timetableProgressBar;
        final TextView numberIndicator;
        final ImageView plannedArrow;
        final ImageView currentArrow;

        public TimetableProgressListViewHolder(View itemView) {
            super(itemView);
            timetableProgressBar =
                    itemView.findViewById(R.id.timetable_progress_bar);
            numberIndicator =
                    itemView.findViewById(R.id.number_indicator);
            plannedArrow =
                    itemView.findViewById(R.id.planned_arrow);
            currentArrow =
                    itemView.findViewById(R.id.current_arrow);
            numberIndicator.setTextColor(barTextColor);
        }
    }

    public class TimetableProgressListAdapter extends RecyclerView.Adapter<TimetableProgressListViewHolder> {

        /**
         * setTextSize treats these values as sp; size 1 shrinks a hidden label so it takes almost
         * no space.
         */
        static final int showTextSize = 15;
        static final int hideTextSize = 1;
        /**
         * Alpha applied to filled rows.
         */
        final float alphaLevel = 0.75f;

        @Override
        public TimetableProgressListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_timetable_progress, parent, false);
            return new TimetableProgressListViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(TimetableProgressListViewHolder holder, int position) {

            // Positions 0, 10, 20 … 100 show their number; all other rows hide it.
            if (position % 10 == 0) {
                stateItemWithNumber(holder, position);
            } else {
                stateItemWithoutNumber(holder);
            }

            // For example, with current progress 37, rows 0 to 37 are filled and rows 38 to 100
            // use the background color.
            if (getCurrentProgress() >= position) {
                stateItemFull(holder);
            } else {
                stateItemEmpty(holder);
            }

            // Arrows are hidden first because a recycled holder may still show arrows from its
            // previous position.
            stateItemWithoutArrows(holder);
            // When predicted and current fall on the same row, both arrows appear there.
            if (getPredictedProgress() == position && getCurrentProgress() == position) {
                stateItemWithBothArrows(holder);
            } else {
                if (getPredictedProgress() == position) {
                    stateItemWithLeftArrow(holder);
                }

                if (getCurrentProgress() == position) {
                    stateItemWithRightArrow(holder);
                }
            }

            // A marker row off a multiple of ten gets a full-size invisible label, so it keeps the
            // same space as a labelled row without showing the number; for example, current 37
            // gives row 37 a hidden "37".
            if (getPredictedProgress() == position || getCurrentProgress() == position) {
                if (position % 10 == 0) {
                    stateItemWithNumber(holder, position);
                } else {
                    stateItemWithInvisibleNumber(holder, position);
                }
            }
        }

        @Override
        public int getItemCount() {
            // 101 rows cover positions 0 through 100 inclusive.
            return 101;
        }

        private void stateItemFull(TimetableProgressListViewHolder holder) {
            holder.timetableProgressBar.setBackgroundColor(progressBarColor);
            holder.timetableProgressBar.setAlpha(alphaLevel);
        }

        private void stateItemEmpty(TimetableProgressListViewHolder holder) {
            holder.timetableProgressBar.setBackgroundColor(backgroundBarColor);
        }

        private void stateItemWithoutNumber(TimetableProgressListViewHolder holder) {
            holder.numberIndicator.setVisibility(View.INVISIBLE);
            holder.numberIndicator.setTextSize(hideTextSize);
        }

        private void stateItemWithNumber(TimetableProgressListViewHolder holder, int position) {
            holder.numberIndicator.setVisibility(View.VISIBLE);
            holder.numberIndicator.setText(String.valueOf(position));
            holder.numberIndicator.setTextSize(showTextSize);
        }

        private void stateItemWithInvisibleNumber(TimetableProgressListViewHolder holder, int position) {
            holder.numberIndicator.setVisibility(View.INVISIBLE);
            holder.numberIndicator.setText(String.valueOf(position));
            holder.numberIndicator.setTextSize(showTextSize);
        }

        private void stateItemWithoutArrows(TimetableProgressListViewHolder holder) {
            holder.plannedArrow.setVisibility(View.GONE);
            holder.currentArrow.setVisibility(View.GONE);
        }

        private void stateItemWithBothArrows(TimetableProgressListViewHolder holder) {
            holder.plannedArrow.setVisibility(View.VISIBLE);
            holder.currentArrow.setVisibility(View.VISIBLE);
        }

        private void stateItemWithRightArrow(TimetableProgressListViewHolder holder) {
            // Shows only the current-progress arrow, used on the row that equals the current
            // value.
            holder.plannedArrow.setVisibility(View.GONE);
            holder.currentArrow.setVisibility(View.VISIBLE);
        }

        private void stateItemWithLeftArrow(TimetableProgressListViewHolder holder) {
            // Shows only the planned arrow, used on the row that equals the predicted value.
            holder.plannedArrow.setVisibility(View.VISIBLE);
            holder.currentArrow.setVisibility(View.GONE);
        }
    }
}
