package com.bratanix.android.common.ui.view.clockprogressbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RotateDrawable;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratanix.android.common.R;
import com.bratanix.android.common.utils.DateTimeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class ClockProgressBarView extends RelativeLayout {

    /**
     * This is the progress bar's resolution. All progress values range from 0 to this number.
     */
    private static int MAX_PROGRESS = 1000;

    /*
     * Children
     */
    private RelativeLayout layoutComponent;
    private ProgressBar progressBar;
    private ImageView imageViewDrawable;
    private TextView textViewSolo;
    private TextView textViewDuoFirstLine;
    private TextView textViewDuoSecondLine;

    /*
     * Data
     */
    private long offsetDate = 0;
    private Date countDownStartDate;
    private Date currentDate;
    private Date eventDate;
    private int progressValueToDisplay;
    private int numberOfMinutesToDisplay;
    private Set<CountDownListener> countDownListeners;
    private String countDownFinishedText;
    private Drawable backgroundDrawable;

    /*
     * Attributes
     */
    private double angleToAdaptTextSize = 45;
    private int tickInterval = 1000;
    private boolean selfUpdate;
    private boolean onlyDisplayTimeNumber;

    public enum DisplayType {
        SOLO_DISPLAY,
        DUO_DISPLAY,
        BACKGROUND_DRAWABLE_DISPLAY
    }

    public interface CountDownListener {
        public void countDownFinished();
    }

    // Controller-related variables
    private boolean clockIsActive;
    private Runnable plannedRefreshDisplayRunnable;
    private DisplayType displayType;
    // --

    /* Constructors */

    public ClockProgressBarView(Context context) {
        super(context);
        init(context, null);
    }

    public ClockProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ClockProgressBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public ClockProgressBarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /* Public getters and setters */

    /**
     * Adds a CountDownListener
     *
     * @param countDownListener the countdown listener
     */
    public void addCountDownListener(CountDownListener countDownListener) {
        countDownListeners.add(countDownListener);
    }

    /**
     * Gets visible clock angle. Other areas are hidden by the layout.
     *
     * @return the visible clock angle.
     */
    public double getAngleToAdaptTextSize() {
        return angleToAdaptTextSize;
    }

    /**
     * Gets the countdown finished text.
     *
     * @return the countdown finished text
     */
    public String getCountDownFinishedText() {
        return countDownFinishedText;
    }

    /**
     * Gets time between start and end of countdown, in milliseconds.
     *
     * @return milliseconds between start and end of countdown
     */
    public long getInitialTimeUntilEvent() {
        // Throws if called before any start, because both dates are still null.
        return eventDate.getTime() - countDownStartDate.getTime();
    }

    /**
     * Gets the progress currently displayed by the clock, not including the secondary progress.
     *
     * @return the progress currently displayed by the clock
     */
    public double getProgressValue() {
        // The result is a percentage from 0 to 100 of the bar's maximum.
        return progressValueToDisplay * 100.0 / progressBar.getMax();
    }

    /**
     * Gets the tick interval set for this component. See setTickInterval.
     *
     * @return the tick interval
     */
    public int getTickInterval() {
        return tickInterval;
    }

    /**
     * Gets time until event, in milliseconds.
     *
     * @return milliseconds until event
     */
    public long getTimeUntilEvent() {
        return eventDate.getTime() - currentDate.getTime();
    }

    /**
     * Checks if this Component is only supposed to display the number of minutes left.
     *
     * @return <code>true</code> if this Component is only supposed to display the number of minutes
     * left, <code>false</code> otherwise
     */
    public boolean isOnlyDisplayTimeNumber() {
        return onlyDisplayTimeNumber;
    }

    /**
     * Checks whether this component updates itself every second, to keep its display up to date.
     * <p/>
     * This parameter defaults to true.
     *
     * @return <code>true</code> if the component updates itself every second, <code>false</code> if
     * home must manage updates
     */
    public boolean isSelfUpdate() {
        return selfUpdate;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (selfUpdate && clockIsActive) {
            startTimer();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopTimer();
    }

    /**
     * Size of this view is the smallest of width and height given to it.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The view is forced square at the smaller of the two offered sizes, and the inner layout
        // is resized to match. Margins are then recomputed from that size.
        int minMeasure = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        setMeasuredDimension(minMeasure, minMeasure);
        ((RelativeLayout.LayoutParams) layoutComponent.getLayoutParams()).width = minMeasure;
        ((RelativeLayout.LayoutParams) layoutComponent.getLayoutParams()).height = minMeasure;
        // Setting the same params object again asks for a new layout pass with the changed width
        // and height.
        layoutComponent.setLayoutParams(layoutComponent.getLayoutParams());
        adaptTextSize();
    }

    /**
     * Removes a CountDownListener
     *
     * @param countDownListener the countdown listener
     */
    public void removeCountDownListener(CountDownListener countDownListener) {
        countDownListeners.remove(countDownListener);
    }

    /**
     * Sets the visible clock angle for the display. Other areas are hidden by the layout.
     *
     * @param angleToAdaptTextSize the visible clock angle
     */
    public void setAngleToAdaptTextSize(double angleToAdaptTextSize) {
        // Values outside 0 to 90 are ignored, and the previous angle is kept.
        if (0 <= angleToAdaptTextSize && angleToAdaptTextSize <= 90) {
            this.angleToAdaptTextSize = angleToAdaptTextSize;
            adaptTextSize();
        }
    }

    /**
     * Sets the countdown finished text
     *
     * @param text the countdown finished text
     */
    public void setCountDownFinishedText(String text) {
        this.countDownFinishedText = text;
    }

    /**
     * Sets background drawable for the display.
     *
     * @param drawable the background drawable
     */
    public void setDrawable(Drawable drawable) {
        this.backgroundDrawable = drawable;
    }

    /**
     * Sets whether this component is only supposed to display the number of minutes left.
     *
     * @param onlyDisplayTimeNumber set <code>true</code> this Component is only supposed to display the
     *                              number of minutes left
     */
    public void setOnlyDisplayTimeNumber(boolean onlyDisplayTimeNumber) {
        this.onlyDisplayTimeNumber = onlyDisplayTimeNumber;
    }

    /**
     * Sets reference date for the clock, which will be used as current time for calculation displays.
     *
     * @param date the reference date
     */
    public void setReferenceDate(Date date) {
        // This stores only the difference from the device clock. getNow therefore keeps advancing
        // in real time from the given reference date.
        this.offsetDate = date.getTime() - (new Date().getTime());
    }

    /**
     * Sets whether this component must update itself every second, to keep its display up to date.
     * <p/>
     * This parameter defaults to true.
     *
     * @param selfUpdate set <code>true</code> if the component has to update itself, <code>false</code>
     *                   if home must manage updates
     */
    public void setSelfUpdate(boolean selfUpdate) {
        this.selfUpdate = selfUpdate;
        if (selfUpdate && clockIsActive) {
            startTimer();
        }
    }

    /**
     * Sets the tick interval for this component. This parameters influences the smoothness of the
     * progress bar's animation.
     * This has no effect if the component does not update itself, see setSelfUpdate.
     *
     * @param tickInterval in milliseconds
     */
    public void setTickInterval(int tickInterval) {
        this.tickInterval = tickInterval;
    }

    /**
     * Stops updating this component.
     */
    public void stop() {
        stopTimer();
    }

    /**
     * Starts countdown for a number of minutes.
     *
     * @param numberOfMinutes number of minutes
     */
    public void start(int numberOfMinutes) {
        start(numberOfMinutes, 100);
    }

    /**
     * Starts countdown for a number of minutes.
     *
     * @param numberOfMinutes           number of minutes
     * @param secondaryProgressionLimit secondary progression limit, in %. Should be lower or equal to
     *                                  100.
     */
    public void start(int numberOfMinutes, int secondaryProgressionLimit) {
        // The product is computed in int before the cast. Minute counts beyond about 35791
        // overflow before widening to long.
        long offsetInMilliseconds = (long) (numberOfMinutes * 60 * 1000);
        start(offsetInMilliseconds, secondaryProgressionLimit);
    }

    /**
     * Starts countdown for a time offset in milliseconds.
     *
     * @param offsetInMilliseconds time offset in milliseconds
     */
    public void start(long offsetInMilliseconds) {
        start(offsetInMilliseconds, 100);
    }

    /**
     * Starts countdown for a time offset in milliseconds.
     *
     * @param offsetInMilliseconds      time offset in milliseconds
     * @param secondaryProgressionLimit secondary progression limit, in %. Should be lower or equal to
     *                                  100.
     */
    public void start(long offsetInMilliseconds, int secondaryProgressionLimit) {
        if (secondaryProgressionLimit <= 0) {
            // A limit of zero or below sets start and event to the same instant. computeData then
            // divides by a zero span, and the first tick shows the finished state.
            initialize(new Date(getNow().getTime() + offsetInMilliseconds), new Date(getNow().getTime() + offsetInMilliseconds));
        } else {
            if (secondaryProgressionLimit > 100) {
                secondaryProgressionLimit = 100;
            }
            // The start date is pushed back so that the remaining time is the given share of the
            // whole span. For example, 10 minutes with a limit of 50 puts the start 10 minutes in
            // the past, so the bar begins half full. With a limit of 100 the start is now and the
            // bar begins full.
            initialize(new Date(getNow().getTime() - (((100 * offsetInMilliseconds / secondaryProgressionLimit) - offsetInMilliseconds))), new Date(getNow().getTime() + offsetInMilliseconds));
        }
    }

    /**
     * Starts countdown for a given date.
     *
     * @param eventDate event date
     */
    public void start(Date eventDate) {
        start(eventDate, 100);
    }

    /**
     * Starts countdown for a giver date.
     *
     * @param eventDate                 event date
     * @param secondaryProgressionLimit secondary progression limit, in %. Should be lower or equal to
     *                                  100.
     */
    public void start(Date eventDate, int secondaryProgressionLimit) {
        if (secondaryProgressionLimit <= 0) {
            initialize(new Date(eventDate.getTime()), new Date(eventDate.getTime()));
        } else {
            if (secondaryProgressionLimit > 100) {
                secondaryProgressionLimit = 100;
            }
            // This is the same back-dating as the millisecond overload, measured from now to the
            // given event date. If the event is already past, the span is negative and the start
            // date lands after now.
            initialize(new Date(getNow().getTime() - ((((eventDate.getTime() - getNow().getTime()) * 100 / secondaryProgressionLimit)) - ((eventDate.getTime() - getNow().getTime())))), new Date(eventDate.getTime()));
        }
    }

    /* Private methods */

    /**
     * Adapts the size of the text to the Clock Progress Bar angle
     */
    private void adaptTextSize() {
        // The text area is the square inscribed at this angle inside the ring. An angle of 45
        // gives equal side and top margins.
        double angleToAdaptClock = 90 - angleToAdaptTextSize; // Set the angle that will remain visible
        // This is the inner radius of the ring: half the size minus the ring thickness, which is
        // the size divided by the resource ratio.
        double offset = (layoutComponent.getLayoutParams().height / 2.0) -
                (double) layoutComponent.getLayoutParams().height / this.getContext().getResources().getInteger(R.integer.common_clock_progress_bar_thickness_ratio);
        // Each margin is half the size minus the projection of the inner radius at the visible
        // angle. The text therefore stays inside the ring.
        int marginSides = (int) ((layoutComponent.getLayoutParams().height / 2.0) - offset * Math.abs(Math.sin(angleToAdaptClock * Math.PI / 180)));
        int marginUpAndDown = (int) ((layoutComponent.getLayoutParams().height / 2.0) - offset * Math.abs(Math.sin((90 - angleToAdaptClock) * Math.PI / 180)));
        setViewMargin(imageViewDrawable, marginSides, marginUpAndDown, marginSides, marginUpAndDown);
        setViewMargin(textViewSolo, marginSides, marginUpAndDown, marginSides, marginUpAndDown);
        setViewMargin(textViewDuoFirstLine, marginSides, marginUpAndDown, marginSides, 0);
        setViewMargin(textViewDuoSecondLine, marginSides, 0, marginSides, marginUpAndDown);
    }

    /**
     * Computes the various data used by the component.
     *
     * @param countDownStartDate countdown start date
     * @param currentDate        current date
     * @param eventDate          event date
     */
    private void computeData(Date countDownStartDate, Date currentDate, Date eventDate) {
        Date startDate;
        // The countdown starts at most an hour before the event's date
        if (eventDate.getTime() - countDownStartDate.getTime() <= DateTimeUtils.MILLISECONDS_PER_HOUR) { // If the start date's offset from the event is acceptable, keep it
            startDate = countDownStartDate;
        } else { // If the start date's offset is not acceptable, adjust it
            startDate = new Date(eventDate.getTime() - DateTimeUtils.MILLISECONDS_PER_HOUR);
        }
        // Set dates
        this.countDownStartDate = startDate;
        this.currentDate = currentDate;
        this.eventDate = eventDate;
        // Set progress
        long timeUntilEvent = getTimeUntilEvent();
        long initialTimeUntilEvent = getInitialTimeUntilEvent();
        // Once the event is reached, both values are forced to zero instead of going negative.
        if (timeUntilEvent <= 0) {
            this.progressValueToDisplay = 0;
            this.numberOfMinutesToDisplay = 0;
        } else {
            // Progress scales remaining time against the whole span, giving MAX_PROGRESS at the
            // start and zero at the event. For example, 15 of 30 minutes left gives 1000 / 1800000
            // * 900000 = 500.
            double progressPerMilliSecond = ((double) progressBar.getMax()) / initialTimeUntilEvent;
            this.progressValueToDisplay = (int) (progressPerMilliSecond * timeUntilEvent);
            // Minutes are floored, so 59.9 minutes left shows 59, and anything under one minute
            // shows 0, which selects the "now" text.
            this.numberOfMinutesToDisplay = (int) Math.floor((double) timeUntilEvent / 60000.0);
        }
    }

    /**
     * Displays the progress of the countdown.
     *
     * @param currentDate             the date to display
     * @param numberOfMinutesToDisplay the number of minutes to display
     * @param progressValueToDisplay  the progress value to display
     */
    private void displayCurrentStatus(Date currentDate, int numberOfMinutesToDisplay, int progressValueToDisplay) {
        boolean refreshDisplayType = false;

        if (backgroundDrawable != null) {
            if (displayType != DisplayType.BACKGROUND_DRAWABLE_DISPLAY) {
                displayType = DisplayType.BACKGROUND_DRAWABLE_DISPLAY;
                refreshDisplayType = true;
            }
            imageViewDrawable.setImageDrawable(backgroundDrawable);
            setProgress(progressValueToDisplay);
        } else if (numberOfMinutesToDisplay >= 60) { // If there are 60 minutes or more left, display the time
            if (!android.text.format.DateFormat.is24HourFormat(getContext())) { // Check time system
                // 12-hour display
                if (displayType != DisplayType.DUO_DISPLAY) {
                    displayType = DisplayType.DUO_DISPLAY;
                    refreshDisplayType = true;
                }
                SimpleDateFormat format12 = new SimpleDateFormat("hh:mm", Locale.getDefault());
                SimpleDateFormat format12Unit = new SimpleDateFormat("aa", Locale.getDefault());
                textViewDuoFirstLine.setText(format12.format(currentDate));
                textViewDuoSecondLine.setText(format12Unit.format(currentDate));
                setContentDescription(textViewDuoFirstLine.getText() + " " + textViewDuoSecondLine.getText());
            } else {
                // 24-hour display
                if (displayType != DisplayType.SOLO_DISPLAY) {
                    displayType = DisplayType.SOLO_DISPLAY;
                    refreshDisplayType = true;
                }
                SimpleDateFormat format24 = new SimpleDateFormat("HH:mm", Locale.getDefault());
                String string24 = format24.format(currentDate);
                textViewSolo.setText(string24);
                setContentDescription(string24);
            }
            setProgress(progressBar.getMax());
        } else if (numberOfMinutesToDisplay != 0) {
            if (onlyDisplayTimeNumber) {
                // Solo display
                if (displayType != DisplayType.SOLO_DISPLAY) {
                    displayType = DisplayType.SOLO_DISPLAY;
                    refreshDisplayType = true;
                }
                textViewSolo.setText(String.valueOf(numberOfMinutesToDisplay));
            } else {
                // Normal display
                if (displayType != DisplayType.DUO_DISPLAY) {
                    displayType = DisplayType.DUO_DISPLAY;
                    refreshDisplayType = true;
                }
                textViewDuoFirstLine.setText(String.valueOf(numberOfMinutesToDisplay));
                textViewDuoSecondLine.setText(getContext().getString(R.string.common_minutes_abreviation));
            }
            // Set content description
            setContentDescription(getContext().getString(R.string.common_content_description_x_min_left, numberOfMinutesToDisplay));
            setProgress(progressValueToDisplay);
        } else {
            // Solo display
            if (displayType != DisplayType.SOLO_DISPLAY) {
                displayType = DisplayType.SOLO_DISPLAY;
                refreshDisplayType = true;
            }
            textViewSolo.setText(getContext().getString(R.string.common_departure_time_now));
            // Set content description
            setContentDescription(getContext().getString(R.string.common_departure_time_now));
            setProgress(progressValueToDisplay);
        }
        // This runs after the branch above and overrides whatever text it chose, including the
        // background drawable mode, once progress has reached zero. It applies only when a
        // non-empty finished text is set.
        if (progressValueToDisplay <= 0 && countDownFinishedText != null && !countDownFinishedText.equals("")) {
            // Solo display
            if (displayType != DisplayType.SOLO_DISPLAY) {
                displayType = DisplayType.SOLO_DISPLAY;
                refreshDisplayType = true;
            }
            textViewSolo.setText(countDownFinishedText);
            setContentDescription(textViewSolo.getText());
        }
        // Visibility is reapplied only when the mode changes. The field starts as null, so the
        // first call always applies it.
        if (refreshDisplayType) {
            setClockContentVisibilityBasedOnDisplayType(displayType);
        }
    }

    /**
     * Gets current time.
     *
     * @return current time.
     */
    private Date getNow() {
        // All countdown times go through this method, so setReferenceDate shifts every calculation
        // by the same offset.
        return new Date(new Date().getTime() + offsetDate);
    }

    /**
     * Initializes countdown with a starting date event date.
     *
     * @param countDownStartDate countdown starting date
     * @param eventDate          event date
     */
    private void initialize(Date countDownStartDate, Date eventDate) {
        clockIsActive = true;
        computeData(countDownStartDate, getNow(), eventDate);
        // The date passed here is the event date, not the current time. The clock readout in the
        // 60-minutes-or-more branch therefore shows when the event happens.
        displayCurrentStatus(this.eventDate, numberOfMinutesToDisplay, progressValueToDisplay);
        if (selfUpdate) {
            startTimer();
        }
    }

    /**
     * Initializes attributes depending on XML attributes.
     *
     * @param context application context.
     * @param attrs   XML attributes.
     */
    private void init(Context context, AttributeSet attrs) {
        countDownListeners = new HashSet<CountDownListener>();
        View view = inflate(getContext(), R.layout.clock_progress_bar, this);
        layoutComponent = ((RelativeLayout) view.findViewById(R.id.layout_component));
        progressBar = ((ProgressBar) view.findViewById(R.id.circular_progress_bar));
        imageViewDrawable = ((ImageView) view.findViewById(R.id.image_view_drawable));
        textViewSolo = ((TextView) view.findViewById(R.id.text_view_solo));
        textViewDuoFirstLine = ((TextView) view.findViewById(R.id.text_view_duo_time));
        textViewDuoSecondLine = ((TextView) view.findViewById(R.id.text_view_duo_unit));
        // The bar starts full, with both primary and secondary progress at the maximum, until a
        // countdown begins.
        progressBar.setMax(MAX_PROGRESS);
        progressBar.setProgress(MAX_PROGRESS);
        progressBar.setSecondaryProgress(MAX_PROGRESS);
        selfUpdate = true;
        onlyDisplayTimeNumber = false;
        backgroundDrawable = null;
        initStyle(context, attrs);
    }

    /**
     * Allows setting attributes with XML attributes.
     *
     * @param context application context.
     * @param attrs   XML attributes.
     */
    private void initStyle(Context context, AttributeSet attrs) {
        // Without XML attributes the defaults set in init stay, and no countdown is started.
        if (attrs == null) {return;}
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ClockProgressBarView, 0, 0);
        try {
            // The progress drawable must be a layer list whose first two layers are
            // RotateDrawables wrapping GradientDrawables. Any other shape throws
            // ClassCastException here.
            LayerDrawable progressLayerDrawable = ((LayerDrawable) progressBar.getProgressDrawable());
            if (progressLayerDrawable != null) {
                // Get background and progress drawables
                DrawableWrapper secondaryProgressRotateDrawable = (RotateDrawable) progressLayerDrawable.getDrawable(0);
                DrawableWrapper progressRotateDrawable = (RotateDrawable) progressLayerDrawable.getDrawable(1);
                GradientDrawable secondaryProgressDrawable = (GradientDrawable) secondaryProgressRotateDrawable.getDrawable();
                GradientDrawable progressDrawable = (GradientDrawable) progressRotateDrawable.getDrawable();
                // Set secondary progress attributes
                if (secondaryProgressDrawable != null) {
                    int defaultColor = Color.WHITE;
                    int secondaryProgressColor = a.getColor(R.styleable.ClockProgressBarView_secondaryProgressColor, Color.WHITE);
                    // White is treated as "not set", so an explicit white colour attribute leaves
                    // the drawable's own colour unchanged.
                    if (secondaryProgressColor != defaultColor) {
                        secondaryProgressDrawable.setColor(secondaryProgressColor);
                    }
                    double secondaryProgressColorAlpha = a.getFloat(R.styleable.ClockProgressBarView_secondaryProgressColorAlpha, 1f);
                    // An alpha outside 0 to 1 falls back to fully opaque.
                    if ((0 <= secondaryProgressColorAlpha) && (secondaryProgressColorAlpha <= 1)) {
                        secondaryProgressDrawable.setAlpha((int) (secondaryProgressColorAlpha * 255));
                    } else {
                        secondaryProgressDrawable.setAlpha(255);
                    }
                }
                // Set progress attributes
                if (progressDrawable != null) {
                    int defaultColor = Color.WHITE;
                    int progressColor = a.getColor(R.styleable.ClockProgressBarView_progressColor, Color.WHITE);
                    if (progressColor != defaultColor) {
                        progressDrawable.setColor(progressColor);
                    }
                    double progressColorAlpha = a.getFloat(R.styleable.ClockProgressBarView_progressColorAlpha, 1f);
                    if ((0 <= progressColorAlpha) && (progressColorAlpha <= 1)) {
                        progressDrawable.setAlpha((int) (progressColorAlpha * 255));
                    } else {
                        progressDrawable.setAlpha(255);
                    }
                }
            }
            // Set image drawable
            Drawable backgroundDrawable = a.getDrawable(R.styleable.ClockProgressBarView_backgroundDrawable);
            if (backgroundDrawable != null) {
                this.backgroundDrawable = backgroundDrawable;
                int defaultColor = Color.WHITE;
                int backgroundDrawableColor = a.getColor(R.styleable.ClockProgressBarView_backgroundDrawableColor, Color.WHITE);
                if (backgroundDrawableColor != defaultColor) {
                    imageViewDrawable.setColorFilter(backgroundDrawableColor);
                }
                float backgroundColorAlpha = a.getFloat(R.styleable.ClockProgressBarView_backgroundDrawableColorAlpha, 1f);
                if ((0 <= backgroundColorAlpha) && (backgroundColorAlpha <= 1)) {
                    imageViewDrawable.setAlpha(backgroundColorAlpha);
                } else {
                    imageViewDrawable.setAlpha(1.0f);
                }
            }
            // Set attributes from XML
            selfUpdate = a.getBoolean(R.styleable.ClockProgressBarView_selfUpdate, selfUpdate);
            onlyDisplayTimeNumber = a.getBoolean(R.styleable.ClockProgressBarView_onlyDisplayTimeNumber, onlyDisplayTimeNumber);
            countDownFinishedText = a.getString(R.styleable.ClockProgressBarView_countDownFinishedText);
            double textSize = a.getFloat(R.styleable.ClockProgressBarView_angleToAdaptTextSize, (float) angleToAdaptTextSize);
            if (0 <= textSize && textSize <= 90) {
                angleToAdaptTextSize = textSize;
            }
            tickInterval = a.getInteger(R.styleable.ClockProgressBarView_tickInterval, tickInterval);
            // A positive milliseconds attribute starts the countdown immediately during inflation.
            // At that point selfUpdate has already been read, but the view has no handler yet.
            long milliseconds = a.getInteger(R.styleable.ClockProgressBarView_milliseconds, 0);
            if (milliseconds > 0) {
                start(milliseconds);
            }
        } finally {
            // The TypedArray is recycled even if a cast above throws.
            a.recycle();
        }
    }

    /**
     * Prepares visibility of display views.
     *
     * @param displayType display type.
     */
    private void setClockContentVisibilityBasedOnDisplayType(DisplayType displayType) {
        switch (displayType) {
            // Solo display
            case SOLO_DISPLAY:
                textViewSolo.setVisibility(VISIBLE);
                textViewDuoFirstLine.setVisibility(GONE);
                textViewDuoSecondLine.setVisibility(GONE);
                imageViewDrawable.setVisibility(GONE);
                break;
            // Normal display - Two lines
            case DUO_DISPLAY:
                textViewSolo.setVisibility(GONE);
                textViewDuoFirstLine.setVisibility(VISIBLE);
                textViewDuoSecondLine.setVisibility(VISIBLE);
                imageViewDrawable.setVisibility(GONE);
                break;
            // Image display
            case BACKGROUND_DRAWABLE_DISPLAY:
                textViewSolo.setVisibility(GONE);
                textViewDuoFirstLine.setVisibility(GONE);
                textViewDuoSecondLine.setVisibility(GONE);
                imageViewDrawable.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * Sets the displayed progress, clamped to the progress bar's range.
     *
     * @param progressValue the progress value to display.
     */
    private void setProgress(int progressValue) {
        // Out-of-range values are clamped to the bar's range of 0 to max.
        if (progressValue < 0) {
            this.progressBar.setProgress(0);
        } else if (progressValue > this.progressBar.getMax()) {
            this.progressBar.setProgress(this.progressBar.getMax());
        } else {
            this.progressBar.setProgress(progressValue);
        }
    }

    /**
     * Sets margins for a view.
     *
     * @param view             the view.
     * @param paddingLeft      the left margin.
     * @param paddingTop       the top margin.
     * @param paddingRight     the right margin.
     * @param paddingBottom    the bottom margin.
     */
    private void setViewMargin(View view, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        // The text and image children must sit in a LinearLayout, or this cast fails.
        ViewGroup.MarginLayoutParams layoutParams = ((LinearLayout.LayoutParams) view.getLayoutParams());
        layoutParams.setMargins(paddingLeft, paddingTop, paddingRight, paddingBottom);
        view.setLayoutParams(layoutParams);
    }

    /**
     * Starts the refresh timer.
     */
    private void startTimer() {
        // Any pending tick is removed first, so that repeated starts never leave two loops posting
        // at once.
        stopTimer();
        // There is no handler until the view is attached. In that case nothing is posted, and
        // onAttachedToWindow starts the timer later if the clock is active.
        if (this.getHandler() != null) {
            plannedRefreshDisplayRunnable = new Runnable() {
                @Override
                public void run() {
                    computeData(countDownStartDate, getNow(), eventDate);
                    boolean startNewTaskIfPossible;
                    // Listeners fire only once time is strictly negative. At exactly zero, one
                    // more normal display runs, and the next tick ends the loop.
                    if (ClockProgressBarView.this.getTimeUntilEvent() >= 0) {
                        displayCurrentStatus(eventDate, numberOfMinutesToDisplay, progressValueToDisplay);
                        startNewTaskIfPossible = true;
                    } else {
                        // Listeners are notified before the final display. After this tick no
                        // further tick is posted, so each started countdown notifies once per
                        // timer run.
                        for (CountDownListener countDownListener : countDownListeners) {
                            countDownListener.countDownFinished();
                        }
                        displayCurrentStatus(eventDate, 0, 0);
                        startNewTaskIfPossible = false;
                    }
                    // Rescheduling stops if self-update is turned off or the view has lost its
                    // handler. A later startTimer, on attach or setSelfUpdate, resumes it.
                    if (selfUpdate && startNewTaskIfPossible && ClockProgressBarView.this.getHandler() != null) {
                        ClockProgressBarView.this.getHandler().postDelayed(this, tickInterval);
                    }
                }
            };
            this.getHandler().post(plannedRefreshDisplayRunnable);
        }
    }

    /**
     * Stops the refresh timer.
     */
    private void stopTimer() {
        // Without a handler the callback cannot be removed here. Detached views have no pending
        // callbacks to run anyway.
        if (plannedRefreshDisplayRunnable != null && this.getHandler() != null) {
            this.getHandler().removeCallbacks(plannedRefreshDisplayRunnable);
        }
    }
}
