/*
 * Renders a public-transport trip as a vertical stack of leg rows built from inflated layouts.
 * Callers hand it a TripViewModel through setTripViewModel, which clears the view and rebuilds it
 * from scratch: a placeholder when the model is null, a single summary row in SMALL and MEDIUM
 * display modes, or one detailed row per leg in LARGE mode. LegViewHelper wraps each inflated row
 * and caches its child views, and the populate methods fill those views with times, stop names,
 * colours and accessibility text. The only state kept between rebuilds is the set of legs whose
 * intermediate stops the user has expanded, plus the display options read from XML attributes or
 * setters.
 */
package com.bratanix.android.common.ui.view.tripview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.flexbox.FlexboxLayout;
import com.bratanix.android.common.R;
import com.bratanix.android.common.ui.view.lineview.LineView;
import com.bratanix.android.common.utils.CommonAccessibilityHelper;
import com.bratanix.android.common.utils.DateTimeUtils;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class TripView extends LinearLayout {
    /**
     * Holds the leg.getIndex() values of legs whose intermediate-stop list is open, not loop
     * positions, so the entries still match after footways are trimmed. Each rebuild reads it to
     * reopen those lists, and it is cleared only when setTripViewModel receives null.
     */
    private final Set<Integer> expandedStopsForLegsIndexes = new HashSet<>();
    /**
     * SMALL and MEDIUM both produce a single summary row, with MEDIUM adding transport icons to
     * it. LARGE produces one detailed row per leg.
     */
    private DisplayMode displayMode;
    /**
     * Chooses the inflated layout: SMALL and MEDIUM both use the medium layout and LARGE uses the
     * large one. Anything other than LARGE also sets intermediate-stop text and line badges to
     * 12sp.
     */
    private DisplaySize displaySize;
    /**
     * Color.WHITE is the "no override" sentinel, so an attribute value of opaque white can never
     * be forced onto the necklace and texts.
     */
    private int colorForAllDepArs;
    private boolean trimFootWays;
    /**
     * Colour for times whose estimate differs from the plan; the grey below marks times that have
     * no estimate at all.
     */
    private int colorPerturbedTime;
    private int colorOnlyPlannedTime;
    /**
     * Built once in init from the device's 12/24-hour setting, so a change to that setting only
     * shows up in a newly constructed view.
     */
    private DateFormat dateFormat;
    private TripViewModel tripViewModel;
    /**
     * Stays false when the view is built without XML attributes; when attributes are present it
     * defaults to true unless the attribute says otherwise.
     */
    private boolean displayLegDuration;

    public TripView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public TripView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public TripView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    public TripView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Returns the leg length in whole minutes, taking each end's estimated time when it exists and
     * the flag allows, otherwise the planned time. The ends are chosen separately, so a leg with
     * only an estimated departure mixes that with the planned arrival. Example: planned
     * 10:00–10:25 and estimated 10:03–10:31 give 28 with the flag false and 25 with it true.
     */
    private int computeLegDurationMin(TripViewModelLeg leg, boolean considerOnlyPlannedTimes) {
        long departureTimeMillis;
        long arrivalTimeMillis;

        if (leg.getEstimatedDepartureTime() != null && !considerOnlyPlannedTimes)
            departureTimeMillis = leg.getEstimatedDepartureTime().getTime();
        else
            departureTimeMillis = leg.getPlannedDepartureTime().getTime();

        if (leg.getEstimatedArrivalTime() != null && !considerOnlyPlannedTimes)
            arrivalTimeMillis = leg.getEstimatedArrivalTime().getTime();
        else
            arrivalTimeMillis = leg.getPlannedArrivalTime().getTime();

        // Dividing by 60000.0 and casting truncates toward zero: 89 999 ms becomes 1.49 and then 1
        // minute, and a negative span of 90 s becomes -1.
        return (int) ((arrivalTimeMillis - departureTimeMillis) / (1000 * 60d));
    }

    /**
     * Fills one main/secondary time pair for a leg end. With an estimate that differs from the
     * plan, the main view shows the estimate in the perturbed colour and the secondary view shows
     * the plan. With an estimate that matches, it shows the estimate in the on-time colour. With
     * no estimate, it shows the plan in grey. The secondary view is only ever hidden here, never
     * made visible, so its visible state comes from the freshly inflated layout.
     */
    private void handleDepArrTimeDisplayForComplexTrip(Date plannedTime, Date estimatedTime, TextView textViewMainTime, TextView textViewRealTime, DateFormat timeFormat) {
        if (estimatedTime != null) {
            Calendar estimatedCalendar = Calendar.getInstance();
            Calendar plannedCalendar = Calendar.getInstance();
            estimatedCalendar.setTime(estimatedTime);
            plannedCalendar.setTime(plannedTime);

            // Only the MINUTE and HOUR calendar fields are compared, so a gap of seconds never
            // counts as a change: 10:05:10 planned against 10:05:50 estimated is treated as on
            // time.
            if (estimatedCalendar.get(Calendar.MINUTE) != plannedCalendar.get(Calendar.MINUTE) || estimatedCalendar.get(Calendar.HOUR) != plannedCalendar.get(Calendar.HOUR)) {
                textViewRealTime.setText(timeFormat.format(plannedTime));
                textViewMainTime.setText(timeFormat.format(estimatedTime));
                textViewMainTime.setTextColor(colorPerturbedTime);
            } else {
                textViewRealTime.setVisibility(View.GONE);
                textViewMainTime.setText(timeFormat.format(estimatedTime));
                textViewMainTime.setTextColor(ContextCompat.getColor(getContext(), R.color.common_color_tripview_departure_arrival_time_real_and_on_time));
            }
        } else {
            textViewRealTime.setVisibility(View.GONE);
            textViewMainTime.setText(timeFormat.format(plannedTime));
            textViewMainTime.setTextColor(colorOnlyPlannedTime);
        }
    }

    /**
     * Shows or hides a leg's duration label. The colour is perturbed when both estimates exist and
     * the estimated duration differs from the planned one, on-time when they match, and grey when
     * either estimate is missing. Example: planned 25 min and estimated 28 min turn it orange,
     * showing "28".
     */
    private void handleDurationDisplayForLeg(TripViewModelLeg leg, TextView textViewDuration) {
        if (!displayLegDuration)
            textViewDuration.setVisibility(View.GONE);
        else {
            textViewDuration.setVisibility(View.VISIBLE);

            int legDurationMin = computeLegDurationMin(leg, false);
            // Both estimates are required for the comparison; with only one present,
            // computeLegDurationMin would mix estimated and planned ends, so that case falls to
            // the grey branch.
            if (leg.getEstimatedArrivalTime() != null && leg.getEstimatedDepartureTime() != null) {
                if (legDurationMin != computeLegDurationMin(leg, true)) {
                    textViewDuration.setTextColor(colorPerturbedTime);
                } else {
                    textViewDuration.setTextColor(ContextCompat.getColor(getContext(), R.color.common_color_tripview_departure_arrival_time_real_and_on_time));
                }
            } else {
                textViewDuration.setTextColor(colorOnlyPlannedTime);
            }

            // The displayed number is always the estimate-aware duration, even when it is coloured
            // as planned-only.
            textViewDuration.setText(getContext().getString(R.string.common_x_min_time, "" + computeLegDurationMin(leg, false)));
        }
    }

    /**
     * Inflates one leg row and wraps it in a LegViewHelper. With a non-null container,
     * View.inflate attaches the layout to it and returns the container itself, so the helper's
     * lookups then search the whole TripView. That is why callers passing this first call
     * removeAllViews. With null, the row comes back detached and the caller must addView it.
     */
    private LegViewHelper inflateNewLegView(ViewGroup container, DisplaySize displaySize) {

        View legView;

        switch (displaySize) {
            case SMALL:
                legView = View.inflate(getContext(), R.layout.common_trip_view_layout_medium, container);
                break;
            case MEDIUM:
                legView = View.inflate(getContext(), R.layout.common_trip_view_layout_medium, container);
                break;
            default:
                legView = View.inflate(getContext(), R.layout.common_trip_view_layout_large, container);
                break;
        }

        // Every row gets the same sample text in the width helper, so the time column measures the
        // same width across all rows.
        LegViewHelper helper = new LegViewHelper(legView);

        // little hack to set the width of some elements
        Calendar c = Calendar.getInstance();
        // The sample is today at 15:55:55, formatted with the view's time format and followed by
        // "1". The placeholder later empties this text again.
        c.setTime(new Date());
        int hour = 15;
        int minute = 55;
        int second = 55;
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, second);
        LegViewHelper.getTextViewWidthHelperForTimeLengthAcrossLegs(helper).setText(dateFormat.format(c.getTime()) + "1"); // nor sure why the "+1" should be there

        return helper;
    }

    /**
     * Sets defaults, overrides them from XML attributes when present, then builds the initial
     * content. When called from a constructor, tripViewModel has not been assigned yet, so the
     * placeholder is what gets built; setTripViewModel replaces it later.
     */
    private void init(Context context, AttributeSet attrs, int defStyle) {
        // Load attributes
        displayMode = DisplayMode.SMALL;
        displaySize = DisplaySize.MEDIUM;
        // Color.WHITE (-1) means that no common color is forced
        colorForAllDepArs = Color.WHITE;
        colorPerturbedTime = ContextCompat.getColor(context, R.color.m_orange_700);
        colorOnlyPlannedTime = ContextCompat.getColor(context, R.color.m_grey_500);
        // is24HourFormat reflects the user's system clock setting, so 12-hour devices get a
        // 12-hour time format here.
        dateFormat = DateTimeUtils.getTimeOfDayFormat(android.text.format.DateFormat.is24HourFormat(getContext()));
        trimFootWays = false;


        // Without attributes, the defaults above remain: display mode SMALL, size MEDIUM, no
        // colour override, footways kept, leg duration off.
        if (attrs != null) {
            final TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(
                    attrs, R.styleable.TripView, 0, 0);

            try {
                colorForAllDepArs = typedArray.getColor(R.styleable.TripView_colorForAllDepArs, colorForAllDepArs);
                // The attribute's integer is mapped by position to the enum constants, 0 to 2. Any
                // other value leaves displayMode at its default of SMALL.
                switch (typedArray.getInt(R.styleable.TripView_tripViewDisplayMode, displayMode.ordinal())) {
                    case 0:
                        displayMode = DisplayMode.SMALL;
                        break;
                    case 1:
                        displayMode = DisplayMode.MEDIUM;
                        break;
                    case 2:
                        displayMode = DisplayMode.LARGE;
                        break;
                    default:
                        break;
                }

                // Same positional mapping as above, but an unrecognised value falls back to SMALL
                // rather than to the MEDIUM default.
                switch (typedArray.getInt(R.styleable.TripView_tripViewDisplaySize, displaySize.ordinal())) {
                    case 0:
                        displaySize = DisplaySize.SMALL;
                        break;
                    case 1:
                        displaySize = DisplaySize.MEDIUM;
                        break;
                    case 2:
                        displaySize = DisplaySize.LARGE;
                        break;
                    default:
                        displaySize = DisplaySize.SMALL;
                        break;
                }

                trimFootWays = typedArray.getBoolean(R.styleable.TripView_trimFootWays, trimFootWays);
                displayLegDuration = typedArray.getBoolean(R.styleable.TripView_displayLegDuration, true);
            } finally {
                // The TypedArray is recycled in finally so it is released even if reading an
                // attribute throws.
                typedArray.recycle();
            }
        }

        // Leg rows are stacked top to bottom, one per child view.
        setOrientation(VERTICAL);
        if (tripViewModel != null) {
            populateViewWithTrip(tripViewModel);
        } else {
            populateViewWithPlaceHolder();
        }
    }

    /**
     * Builds a single greyed-out row with only "departure" and "arrival" labels. Times, line
     * badges, duration and middle content are hidden. Primary times and the secondary departure
     * use INVISIBLE, so they keep their space and the row has the same geometry as a real one.
     */
    private void populateViewWithPlaceHolder() {
        // The row below is inflated straight into this view, so any earlier rows must go first or
        // the helper's id lookups could find views from them.
        removeAllViews();
        LegViewHelper helper = inflateNewLegView(this, displaySize);
        // The 0.3 alpha applies to the whole TripView and stays until populateViewWithTrip resets
        // it to 1.
        this.setAlpha(0.3f);
        LegViewHelper.getTextViewDuration(helper).setVisibility(View.GONE);
        LegViewHelper.getContainerMiddleContent(helper).setVisibility(View.GONE);
        LegViewHelper.getTextViewPrimaryArrivalTime(helper).setVisibility(View.INVISIBLE);
        LegViewHelper.getTextViewPrimaryDepartureTime(helper).setVisibility(View.INVISIBLE);
        LegViewHelper.getLineView(helper).setVisibility(View.GONE);
        LegViewHelper.getTransportTypesContainer(helper).setVisibility(View.GONE);
        LegViewHelper.getContainerFootLegDetails(helper).setVisibility(View.GONE);
        LegViewHelper.getTextViewSecondaryArrivalTime(helper).setVisibility(View.GONE);
        LegViewHelper.getTextViewSecondaryDepartureTime(helper).setVisibility(View.INVISIBLE);
        LegViewHelper.getTextViewDeparturePointName(helper).setText(getContext().getString(R.string.common_departure));
        LegViewHelper.getTextViewArrivalPointName(helper).setText(getContext().getString(R.string.common_arrival));
        // Clearing the sample text that inflateNewLegView just set leaves the width helper empty
        // in the placeholder.
        LegViewHelper.getTextViewWidthHelperForTimeLengthAcrossLegs(helper).setText("");
    }

    /**
     * Rebuilds all child views from the model, after optional footway trimming. Summary modes
     * inflate one row into this view and describe the trip as a whole. LARGE mode inflates one
     * detached row per displayable leg and describes each step separately. Fresh inflation means
     * strike-through flags, colours and visibility from a previous trip never carry over; only the
     * expanded-stop set does.
     */
    private void populateViewWithTrip(TripViewModel trip) {
        removeAllViews();
        this.setAlpha(1);

        TripViewModel usedTrip = trip;
        // Trimming works on a copy, so the caller's model keeps its legs. The original trip is
        // still used for the cancelled flag and the leg count in step descriptions.
        if (trimFootWays) {
            usedTrip = trimFootWaysFromModel(trip);
        }

        // Summary branch: one row for the whole trip, built from its first and last legs only.
        if (displayMode != DisplayMode.LARGE) {
            // inflate layout that displays the leg summary or nothing
            LegViewHelper helper = inflateNewLegView(this, displaySize);

            // The summary shows the pearl-necklace group without the embedded line badge, and
            // hides per-leg details, the footway container and driver information.
            LegViewHelper.getPearlNecklaceWithoutEmbeddedLineView(helper).setVisibility(View.VISIBLE);
            LegViewHelper.getLineView(helper).setVisibility(GONE);
            LegViewHelper.getContainerDetailsLeg(helper).setVisibility(View.GONE);
            LegViewHelper.getContainerFootLegDetails(helper).setVisibility(View.GONE);
            LegViewHelper.getContainerDriverLegInformation(helper).setVisibility(View.GONE);

            // With no legs, the row keeps its inflated default texts and no content description is
            // set.
            if (!usedTrip.getLegs().isEmpty()) {
                TripViewModelLeg firstLeg = usedTrip.getLegs().get(0);
                TripViewModelLeg lastLeg = usedTrip.getLegs().get(usedTrip.getLegs().size() - 1);

                LegViewHelper.getTextViewSecondaryDepartureTime(helper).setVisibility(View.GONE);
                LegViewHelper.getTextViewSecondaryArrivalTime(helper).setVisibility(View.GONE);
                // Summary times are always the planned times; estimates are ignored in this
                // branch.
                LegViewHelper.getTextViewPrimaryDepartureTime(helper).setText(dateFormat.format(firstLeg.getPlannedDepartureTime()));
                LegViewHelper.getTextViewPrimaryArrivalTime(helper).setText(dateFormat.format(lastLeg.getPlannedArrivalTime()));

                LegViewHelper.getTextViewDeparturePointName(helper).setText(firstLeg.getDeparturePoint().getName());
                LegViewHelper.getTextViewArrivalPointName(helper).setText(lastLeg.getArrivalPoint().getName());
                LegViewHelper.getTextViewAdditionDeparturePointInfo(helper).setText(firstLeg.getDeparturePoint().getAdditionalPointInfo());
                LegViewHelper.getTextViewAdditionArrivalPointInfo(helper).setText(lastLeg.getArrivalPoint().getName());
                LegViewHelper.getTextViewAdditionDeparturePointInfo(helper).setVisibility(View.GONE);
                LegViewHelper.getTextViewAdditionArrivalPointInfo(helper).setVisibility(View.GONE);

                // Applies one override colour to the necklace shapes and to all time and stop
                // texts. SRC_IN keeps each drawable's shape and replaces its colour.
                if (colorForAllDepArs != Color.WHITE) {
                    LegViewHelper.getStartPearlNecklace(helper).getBackground().setColorFilter(colorForAllDepArs, PorterDuff.Mode.SRC_IN);
                    LegViewHelper.getEndPearlNecklace(helper).getBackground().setColorFilter(colorForAllDepArs, PorterDuff.Mode.SRC_IN);
                    LegViewHelper.getLinePearlNecklace(helper).setBackgroundColor(colorForAllDepArs);
                    LegViewHelper.getStartOfLineNecklace(helper).setBackgroundColor(colorForAllDepArs);

                    LegViewHelper.getTextViewSecondaryDepartureTime(helper).setTextColor(colorForAllDepArs);
                    LegViewHelper.getTextViewSecondaryArrivalTime(helper).setTextColor(colorForAllDepArs);
                    LegViewHelper.getTextViewPrimaryDepartureTime(helper).setTextColor(colorForAllDepArs);
                    LegViewHelper.getTextViewPrimaryArrivalTime(helper).setTextColor(colorForAllDepArs);

                    LegViewHelper.getTextViewDeparturePointName(helper).setTextColor(colorForAllDepArs);
                    LegViewHelper.getTextViewAdditionDeparturePointInfo(helper).setTextColor(colorForAllDepArs);
                    LegViewHelper.getTextViewArrivalPointName(helper).setTextColor(colorForAllDepArs);
                    LegViewHelper.getTextViewAdditionArrivalPointInfo(helper).setTextColor(colorForAllDepArs);
                }

                // The inner step container is hidden from accessibility together with its
                // children, so TalkBack reads only the TripView's own description set below.
                helper.setTalkBackDiscoverability(false, null);

                ArrayList<String> transportTypeNames = new ArrayList<>();

                // MEDIUM adds a row of icons, one per line leg or footway leg, in trip order. Legs
                // of any other kind add no icon and no spoken name.
                if (displayMode == DisplayMode.MEDIUM) {
                    // show summary mode -> display line icons or foot icon
                    for (TripViewModelLeg leg : usedTrip.getLegs()) {
                        if (leg.getTransportType().isOfTypeLine()) {
                            transportTypeNames.add(leg.getTransportType().getShortname());
                            LineView lineView = new LineView(getContext());
                            // Masking with 0xFFFFFF drops the alpha byte before formatting as six
                            // hex digits, for example 0xFF1E88E5 becomes "#1E88E5".
                            lineView.setLineViewLineColorHexa(String.format("#%06X", (0xFFFFFF & leg.getTransportType().getColor())));
                            lineView.setLineViewLineRep(leg.getTransportType().getShortname());
                            // applyDimension converts 12sp to pixels with the current display
                            // metrics, for example 36 px at a scale of 3.0 with default font
                            // scaling.
                            if (displaySize != DisplaySize.LARGE) {
                                lineView.setOverriddenTextSizePx((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                                        12, getContext().getResources().getDisplayMetrics()));
                            }
                            LegViewHelper.getTransportTypesContainer(helper).addView(lineView);
                        } else if (leg.getTransportType().getType() == TripViewModelTransportType.Type.FOOT) {
                            ImageView img = new ImageView(getContext());
                            img.setImageResource(R.drawable.common_ic_walk);
                            img.setColorFilter(ContextCompat.getColor(getContext(), R.color.m_grey_600), PorterDuff.Mode.SRC_IN);
                            LegViewHelper.getTransportTypesContainer(helper).addView(img);
                            transportTypeNames.add(getContext().getString(R.string.common_foot_way));
                        }
                    }
                } else {
                    // SMALL mode shows no icons, so the middle area is hidden entirely.
                    LegViewHelper.getContainerMiddleContent(helper).setVisibility(View.GONE);
                }

                // The spoken summary uses planned times and the names collected above, which stay
                // empty in SMALL mode.
                setContentDescription(CommonAccessibilityHelper.getContentDescriptionForTripHeader(getContext(), firstLeg.getDeparturePoint().getName(), lastLeg.getArrivalPoint().getName(), firstLeg.getPlannedDepartureTime(), lastLeg.getPlannedArrivalTime(), transportTypeNames, trip.isCancelled()));
            }
        } else {
            // complex mode, display complete trip with details
            ArrayList<String> transportTypeNames = new ArrayList<>();

            // Detailed branch. The loop position i decides first, last and middle treatment for
            // footway rows, while leg.getIndex() is used for expanded state and spoken step
            // numbers.
            for (int i = 0; i < usedTrip.getLegs().size(); i++) {
                final TripViewModelLeg leg = usedTrip.getLegs().get(i);

                // Vehicle legs: any type other than FOOT, INTERCHANGE or UNKNOWN. UNKNOWN legs
                // fall through both branches and get no row.
                if (leg.getTransportType().getType() != TripViewModelTransportType.Type.FOOT
                        && leg.getTransportType().getType() != TripViewModelTransportType.Type.INTERCHANGE
                        && leg.getTransportType().getType() != TripViewModelTransportType.Type.UNKNOWN) {
                    // Inflated without a parent so each leg becomes its own child; the helper's
                    // lookups then stay inside this one row.
                    final LegViewHelper legViewHelper = inflateNewLegView(null, displaySize);
                    final LegViewHelper helper = legViewHelper;

                    LegViewHelper.getTransportTypesContainer(helper).setVisibility(View.GONE);
                    LegViewHelper.getContainerFootLegDetails(helper).setVisibility(View.GONE);
                    LegViewHelper.getContainerDriverLegInformation(helper).setVisibility(View.GONE);


                    // The row is attached before its contents are filled, so children appear in
                    // leg order.
                    addView(LegViewHelper.getWholeView(helper));

                    // Departure and arrival each decide on their own whether to show the estimate,
                    // the plan, or both.
                    handleDepArrTimeDisplayForComplexTrip(leg.getPlannedDepartureTime(), leg.getEstimatedDepartureTime(), LegViewHelper.getTextViewPrimaryDepartureTime(helper), LegViewHelper.getTextViewSecondaryDepartureTime(helper), dateFormat);
                    handleDepArrTimeDisplayForComplexTrip(leg.getPlannedArrivalTime(), leg.getEstimatedArrivalTime(), LegViewHelper.getTextViewPrimaryArrivalTime(helper), LegViewHelper.getTextViewSecondaryArrivalTime(helper), dateFormat);

                    LegViewHelper.getTextViewDeparturePointName(helper).setText(leg.getDeparturePoint().getName());
                    LegViewHelper.getTextViewAdditionDeparturePointInfo(helper).setText(leg.getDeparturePoint().getAdditionalPointInfo());
                    LegViewHelper.getTextViewArrivalPointName(helper).setText(leg.getArrivalPoint().getName());
                    LegViewHelper.getTextViewAdditionArrivalPointInfo(helper).setText(leg.getArrivalPoint().getAdditionalPointInfo());
                    // An additional-info line is shown only when the model provides non-null text;
                    // otherwise it is removed from the layout.
                    LegViewHelper.getTextViewAdditionDeparturePointInfo(helper).setVisibility(leg.getDeparturePoint().getAdditionalPointInfo() != null ? View.VISIBLE : View.GONE);
                    LegViewHelper.getTextViewAdditionArrivalPointInfo(helper).setVisibility(leg.getArrivalPoint().getAdditionalPointInfo() != null ? View.VISIBLE : View.GONE);

                    // Without a short name the line badge is hidden and nothing is added to the
                    // spoken transport list, although its colour is still set below.
                    if (leg.getTransportType().getShortname() != null) {
                        LegViewHelper.getLineView(helper).setLineViewLineRep(leg.getTransportType().getShortname());
                        transportTypeNames.add(leg.getTransportType().getShortname());
                    } else {
                        LegViewHelper.getLineView(helper).setVisibility(View.GONE);
                    }
                    // The same leg colour feeds the badge (as hex without alpha) and the necklace
                    // shapes and lines (as the full int).
                    LegViewHelper.getLineView(helper).setLineViewLineColorHexa(String.format("#%06X", (0xFFFFFF & leg.getTransportType().getColor())));
                    LegViewHelper.getStartPearlNecklace(helper).getBackground().setColorFilter(leg.getTransportType().getColor(), PorterDuff.Mode.SRC_IN);
                    LegViewHelper.getEndPearlNecklace(helper).getBackground().setColorFilter(leg.getTransportType().getColor(), PorterDuff.Mode.SRC_IN);
                    LegViewHelper.getLinePearlNecklace(helper).setBackgroundColor(leg.getTransportType().getColor());
                    LegViewHelper.getStartOfLineNecklace(helper).setBackgroundColor(leg.getTransportType().getColor());

                    // The expand control exists only for legs with at least one intermediate stop;
                    // null and empty lists both hide it.
                    if (leg.getTripPoints() != null && !leg.getTripPoints().isEmpty()) {
                        // The label carries the stop count, for example 4 stops give the resource
                        // string with 4 filled in.
                        LegViewHelper.getTextViewExpandStops(helper).setText(getContext().getString(R.string.common_x_between_stops, leg.getTripPoints().size()));
                        // Emptied before filling, so the stop list never holds rows from an
                        // earlier fill of this container.
                        LegViewHelper.getContainerBetweenStops(helper).removeAllViews();

                        // One inflated line per intermediate stop, holding name and time, with
                        // smaller text outside LARGE size.
                        for (TripViewModelTripPoint tripPoint : leg.getTripPoints()) {
                            View stopLineView = View.inflate(getContext(), R.layout.common_trip_view_between_stop_line, null);
                            TextView textViewStop = (TextView) stopLineView.findViewById(R.id.text_view_stop_name);
                            textViewStop.setText(tripPoint.getName());
                            TextView textViewTripTime = (TextView) stopLineView.findViewById(R.id.text_view_time);

                            if (displaySize != DisplaySize.LARGE) {
                                textViewStop.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                                textViewTripTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                            }

                            // An estimated stop time is shown whenever one exists; it counts as
                            // perturbed only when it differs from the plan by a full minute or
                            // more. Example: a difference of 59 s is on time, and one of 60 s
                            // turns orange. A non-null estimate assumes a non-null planned time
                            // here.
                            if (tripPoint.getEstimatedTime() != null) {
                                textViewTripTime.setText(dateFormat.format(tripPoint.getEstimatedTime()));
                                if (Math.abs(tripPoint.getEstimatedTime().getTime() - tripPoint.getPlannedTime().getTime()) >= 1000 * 60) {
                                    textViewTripTime.setTextColor(colorPerturbedTime);
                                } else {
                                    textViewTripTime.setTextColor(ContextCompat.getColor(getContext(), R.color.common_color_tripview_departure_arrival_time_real_and_on_time));
                                }
                            } else {
                                textViewTripTime.setText(dateFormat.format(tripPoint.getPlannedTime()));
                                textViewTripTime.setTextColor(colorOnlyPlannedTime);
                            }

                            // Strike-through is ORed into the existing paint flags so other flags
                            // such as anti-aliasing are kept.
                            if (tripPoint.isSkipped()) {
                                textViewTripTime.setPaintFlags(textViewTripTime.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                textViewStop.setPaintFlags(textViewStop.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            }

                            // The spoken stop time follows the same rule as the displayed one: the
                            // estimate when present, else the plan.
                            stopLineView.setContentDescription(CommonAccessibilityHelper.getContentDescriptionForBetweenStop(getContext(), tripPoint.getEstimatedTime() != null ? tripPoint.getEstimatedTime() : tripPoint.getPlannedTime(), tripPoint.getName(), tripPoint.isSkipped()));

                            LegViewHelper.getContainerBetweenStops(helper).addView(stopLineView);
                        }

                        // Toggles this leg's stop list. Collapsing rotates the arrow to 90 and
                        // removes the leg from the expanded set; expanding rotates it to -90 and
                        // adds the leg. The set is updated so the next rebuild restores the same
                        // state. Both leg and helper are final captures, so each listener acts on
                        // its own row.
                        OnClickListener testDetailsOnClickListener = new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The current visibility of the list is the toggle's source of
                                // truth, not the expanded set.
                                if (LegViewHelper.getContainerBetweenStops(helper).getVisibility() == View.VISIBLE) {
                                    expandedStopsForLegsIndexes.remove(leg.getIndex());
                                    LegViewHelper.getContainerBetweenStops(helper).setVisibility(View.GONE);
                                    LegViewHelper.getImageViewExpandStops(helper).animate().rotation(90);
                                } else {
                                    LegViewHelper.getContainerBetweenStops(helper).setVisibility(View.VISIBLE);
                                    expandedStopsForLegsIndexes.add(leg.getIndex());
                                    LegViewHelper.getImageViewExpandStops(helper).animate().rotation(-90);
                                    LegViewHelper.getContainerBetweenStops(helper).setVisibility(View.VISIBLE);
                                }
                                helper.setAccessibilityDelegateToExpandStopLabel();
                            }
                        };

                        // The arrow and the label share one listener, so either one toggles the
                        // list.
                        LegViewHelper.getImageViewExpandStops(helper).setOnClickListener(testDetailsOnClickListener);
                        LegViewHelper.getTextViewExpandStops(helper).setOnClickListener(testDetailsOnClickListener);

                        // Restores a list the user had opened before this rebuild, without
                        // animation, by setting the final rotation directly.
                        if (expandedStopsForLegsIndexes.contains(leg.getIndex())) {
                            LegViewHelper.getImageViewExpandStops(helper).setRotation(-90);
                            LegViewHelper.getContainerBetweenStops(helper).setVisibility(View.VISIBLE);
                        }

                        // Gives the label a click action whose spoken name is "collapse" or
                        // "expand", depending on the list's visibility when the accessibility node
                        // is built.
                        helper.setAccessibilityDelegateToExpandStopLabel();

                    } else {
                        // No intermediate stops: both the arrow and the label are removed from the
                        // layout.
                        LegViewHelper.getImageViewExpandStops(helper).setVisibility(View.GONE);
                        LegViewHelper.getTextViewExpandStops(helper).setVisibility(View.GONE);
                    }

                    // Driver information takes priority: it replaces the leg details block.
                    // Otherwise a direction line needs both a name and a destination, and is
                    // hidden when either is missing.
                    if (leg.getTransportType().getTripRepresentationForDriver() != null) {
                        LegViewHelper.getContainerDetailsLeg(helper).setVisibility(View.GONE);
                        LegViewHelper.getContainerDriverLegInformation(helper).setVisibility(View.VISIBLE);
                        LegViewHelper.getTripInfoForDriver(helper).setText(leg.getTransportType().getTripRepresentationForDriver());
                    } else if (leg.getTransportType().getName() != null && leg.getTransportType().getDestination() != null) {
                        LegViewHelper.getTextViewDirection(helper).setText(getContext().getString(R.string.common_x_direction_y, leg.getTransportType().getName(), leg.getTransportType().getDestination()));
                    } else {
                        LegViewHelper.getTextViewDirection(helper).setVisibility(View.GONE);
                    }

                    // Runs after the texts above so the duration label's visibility and colour
                    // follow displayLegDuration for this row.
                    handleDurationDisplayForLeg(leg, LegViewHelper.getTextViewDuration(helper));

                    // The override colour is applied last, so it replaces both the leg colour on
                    // the necklace and the time colours set by
                    // handleDepArrTimeDisplayForComplexTrip.
                    if (colorForAllDepArs != Color.WHITE) {
                        LegViewHelper.getStartPearlNecklace(helper).getBackground().setColorFilter(colorForAllDepArs, PorterDuff.Mode.SRC_IN);
                        LegViewHelper.getEndPearlNecklace(helper).getBackground().setColorFilter(colorForAllDepArs, PorterDuff.Mode.SRC_IN);
                        LegViewHelper.getLinePearlNecklace(helper).setBackgroundColor(colorForAllDepArs);
                        LegViewHelper.getStartOfLineNecklace(helper).setBackgroundColor(colorForAllDepArs);

                        LegViewHelper.getTextViewSecondaryDepartureTime(helper).setTextColor(colorForAllDepArs);
                        LegViewHelper.getTextViewSecondaryArrivalTime(helper).setTextColor(colorForAllDepArs);
                        LegViewHelper.getTextViewPrimaryDepartureTime(helper).setTextColor(colorForAllDepArs);
                        LegViewHelper.getTextViewPrimaryArrivalTime(helper).setTextColor(colorForAllDepArs);

                        LegViewHelper.getTextViewDeparturePointName(helper).setTextColor(colorForAllDepArs);
                        LegViewHelper.getTextViewAdditionDeparturePointInfo(helper).setTextColor(colorForAllDepArs);
                        LegViewHelper.getTextViewArrivalPointName(helper).setTextColor(colorForAllDepArs);
                        LegViewHelper.getTextViewAdditionArrivalPointInfo(helper).setTextColor(colorForAllDepArs);
                    }

                    // The step number is leg.getIndex() + 1 out of the untrimmed trip's leg count,
                    // and the spoken duration uses planned times only.
                    legViewHelper.setTalkBackDiscoverability(true, CommonAccessibilityHelper.getContentDescriptionForTripStep(getContext(), leg.getIndex() + 1, trip.getLegs().size(), leg.getDeparturePoint().getName(), leg.getArrivalPoint().getName(), leg.getPlannedDepartureTime(), leg.getPlannedArrivalTime(), leg.getEstimatedDepartureTime(), leg.getEstimatedArrivalTime(), leg.getTransportType().getShortname(), leg.getTransportType().getDestination(), computeLegDurationMin(leg, true), leg.isCancelled()));

                    // A cancelled trip strikes through every vehicle row, even rows whose own leg
                    // is not cancelled.
                    if (trip.isCancelled() || leg.isCancelled()) {
                        legViewHelper.strikeStopNamesAndTimes();
                    }

                } else if (leg.getTransportType().getType() == TripViewModelTransportType.Type.FOOT || leg.getTransportType().getType() == TripViewModelTransportType.Type.INTERCHANGE) {
                    // Footway and interchange rows reuse the leg layout with the middle content,
                    // generic details and duration hidden. The point names start as "A" and are
                    // overwritten only where they are shown. A name left INVISIBLE with that text
                    // still takes up its line of space.
                    final LegViewHelper legViewHelper = inflateNewLegView(null, displaySize);
                    final LegViewHelper helper = legViewHelper;

                    LegViewHelper.getContainerMiddleContent(helper).setVisibility(View.GONE);
                    LegViewHelper.getContainerFootLegDetails(helper).setVisibility(View.GONE);
                    LegViewHelper.getTextViewDuration(helper).setVisibility(View.GONE);
                    LegViewHelper.getTextViewArrivalPointName(helper).setText("A");
                    LegViewHelper.getTextViewDeparturePointName(helper).setText("A");
                    View containerToDisplay = LegViewHelper.getContainerFootLegDetails(helper);
                    TextView footDurationTextView = LegViewHelper.getTextViewFootDistance(helper);
                    ImageView imageView = LegViewHelper.getImageViewNonTransportLeg(helper);
                    TextView durationTextView = LegViewHelper.getTextViewDurationNonTransportLeg(helper);
                    // The first leg (i == 0) shows its departure time and name and uses the
                    // first-leg detail views. This check runs before the last-leg check, so a trip
                    // made of one footway leg is drawn as a first leg.
                    if (i == 0) {
                        handleDepArrTimeDisplayForComplexTrip(leg.getPlannedDepartureTime(), leg.getEstimatedDepartureTime(), LegViewHelper.getTextViewPrimaryDepartureTime(helper), LegViewHelper.getTextViewSecondaryDepartureTime(helper), dateFormat);
                        LegViewHelper.getTextViewDeparturePointName(helper).setText(leg.getDeparturePoint().getName());

                        // These reassignments point the shared detail code further down at the
                        // first-leg variants of the container, text, icon and duration views.
                        containerToDisplay = LegViewHelper.getContainerFootLegDetailsFirstLeg(helper);
                        footDurationTextView = LegViewHelper.getTextViewFootDistanceFirstLeg(helper);
                        imageView = LegViewHelper.getImageViewNonTransportLegFirstLeg(helper);
                        durationTextView = LegViewHelper.getTextViewDurationNonTransportLegFirstLeg(helper);

                        LegViewHelper.getTextViewPrimaryDepartureTime(helper).setVisibility(View.VISIBLE);
                        LegViewHelper.getTextViewDeparturePointName(helper).setVisibility(View.VISIBLE);
                        LegViewHelper.getTextViewPrimaryArrivalTime(helper).setVisibility(View.GONE);
                        LegViewHelper.getTextViewAdditionDeparturePointInfo(helper).setVisibility(View.GONE);
                        LegViewHelper.getTextViewAdditionArrivalPointInfo(helper).setVisibility(View.GONE);
                        LegViewHelper.getTextViewSecondaryArrivalTime(helper).setVisibility(View.GONE);
                        LegViewHelper.getTextViewArrivalPointName(helper).setVisibility(View.GONE);
                        LegViewHelper.getNecklaceFirstFootLeg(helper).setVisibility(View.VISIBLE);

                        // Only FOOT legs get a spoken step description, using each end's estimated
                        // time when present, otherwise the planned time. Interchange rows become
                        // focusable but keep no new description.
                        if (leg.getTransportType().getType() == TripViewModelTransportType.Type.FOOT) {
                            legViewHelper.setTalkBackDiscoverability(true, CommonAccessibilityHelper.getContentDescriptionForFootTripStep(getContext(), leg.getIndex() + 1, trip.getLegs().size(), leg.getDeparturePoint().getName(), leg.getArrivalPoint().getName(), leg.getEstimatedDepartureTime() != null ? leg.getEstimatedDepartureTime() :leg.getPlannedDepartureTime(), leg.getEstimatedArrivalTime() != null ? leg.getEstimatedArrivalTime() : leg.getPlannedArrivalTime(), leg.getDistanceInMeters(), leg.isCancelled()));
                        } else {
                            legViewHelper.setTalkBackDiscoverability(true, null);
                        }
                    } else if (i == usedTrip.getLegs().size() - 1) {
                        // The last leg shows its arrival time and name, hides the departure side
                        // (INVISIBLE for time and name so the columns keep their width), and uses
                        // the last-leg detail views.
                        handleDepArrTimeDisplayForComplexTrip(leg.getPlannedArrivalTime(), leg.getEstimatedArrivalTime(), LegViewHelper.getTextViewPrimaryArrivalTime(helper), LegViewHelper.getTextViewSecondaryArrivalTime(helper), dateFormat);
                        LegViewHelper.getTextViewArrivalPointName(helper).setText(leg.getArrivalPoint().getName());

                        containerToDisplay = LegViewHelper.getContainerFootLegDetailsLastLeg(helper);
                        footDurationTextView = LegViewHelper.getTextViewFootDistanceLastLeg(helper);
                        imageView = LegViewHelper.getImageViewNonTransportLegLastLeg(helper);
                        durationTextView = LegViewHelper.getTextViewDurationNonTransportLegLastLeg(helper);
                        LegViewHelper.getTextViewPrimaryDepartureTime(helper).setVisibility(View.INVISIBLE);
                        LegViewHelper.getTextViewSecondaryDepartureTime(helper).setVisibility(View.GONE);
                        LegViewHelper.getTextViewDeparturePointName(helper).setVisibility(View.INVISIBLE);
                        LegViewHelper.getTextViewAdditionDeparturePointInfo(helper).setVisibility(View.GONE);
                        LegViewHelper.getTextViewAdditionArrivalPointInfo(helper).setVisibility(View.GONE);
                        LegViewHelper.getNecklaceLastFootLeg(helper).setVisibility(View.VISIBLE);

                        if (leg.getTransportType().getType() == TripViewModelTransportType.Type.FOOT) {
                            legViewHelper.setTalkBackDiscoverability(true, CommonAccessibilityHelper.getContentDescriptionForFootTripStep(getContext(), leg.getIndex() + 1, trip.getLegs().size(), leg.getDeparturePoint().getName(), leg.getArrivalPoint().getName(), leg.getEstimatedDepartureTime() != null ? leg.getEstimatedDepartureTime() : leg.getPlannedDepartureTime(), leg.getEstimatedArrivalTime() != null ? leg.getEstimatedArrivalTime() : leg.getPlannedArrivalTime(), leg.getDistanceInMeters(), leg.isCancelled()));
                        } else {
                            legViewHelper.setTalkBackDiscoverability(true, null);
                        }
                    } else {
                        // A middle footway or interchange row shows no times or names and drops
                        // the vertical necklace line. It keeps the generic detail views chosen at
                        // the start of this branch.
                        LegViewHelper.getTextViewArrivalPointName(helper).setVisibility(View.GONE);
                        LegViewHelper.getTextViewSecondaryArrivalTime(helper).setVisibility(View.GONE);
                        LegViewHelper.getTextViewPrimaryArrivalTime(helper).setVisibility(View.GONE);
                        LegViewHelper.getTextViewPrimaryDepartureTime(helper).setVisibility(View.INVISIBLE);
                        LegViewHelper.getTextViewSecondaryDepartureTime(helper).setVisibility(View.GONE);
                        LegViewHelper.getTextViewDeparturePointName(helper).setVisibility(View.INVISIBLE);
                        LegViewHelper.getTextViewAdditionDeparturePointInfo(helper).setVisibility(View.GONE);
                        LegViewHelper.getTextViewAdditionArrivalPointInfo(helper).setVisibility(View.GONE);
                        LegViewHelper.getLinePearlNecklace(helper).setVisibility(View.GONE);

                        legViewHelper.setTalkBackDiscoverability(true, null);
                    }

                    // INVISIBLE, not GONE, so the necklace column still takes its width and the
                    // rows stay aligned with the vehicle rows.
                    LegViewHelper.getPearlNecklaceWithoutEmbeddedLineView(helper).setVisibility(INVISIBLE);
                    LegViewHelper.getLineView(helper).setVisibility(GONE);
                    addView(LegViewHelper.getWholeView(helper));

                    // Duration goes to whichever non-transport duration view was picked for this
                    // position: first, last or middle.
                    handleDurationDisplayForLeg(leg, durationTextView);

                    // Driver information, when present, is shown instead of the walking or
                    // interchange details.
                    if (leg.getTransportType().getTripRepresentationForDriver() != null) {
                        LegViewHelper.getContainerDriverLegInformation(helper).setVisibility(View.VISIBLE);
                        LegViewHelper.getTripInfoForDriver(helper).setText(leg.getTransportType().getTripRepresentationForDriver());
                    } else {
                        containerToDisplay.setVisibility(View.VISIBLE);
                    }

                    // FOOT rows show the distance only when it is positive, for example 350 gives
                    // the "on foot, x m" string with 350, while 0 or a negative value gives plain
                    // "on foot". Only FOOT adds a spoken name; interchanges add none.
                    if (leg.getTransportType().getType() == TripViewModelTransportType.Type.FOOT) {
                        if (leg.getDistanceInMeters() > 0) {
                            footDurationTextView.setText(getContext().getString(R.string.common_on_foot_x_m, leg.getDistanceInMeters()));
                        } else {
                            footDurationTextView.setText(getContext().getString(R.string.common_on_foot));
                        }
                        transportTypeNames.add(getContext().getString(R.string.common_foot_way));
                    } else if (leg.getTransportType().getType() == TripViewModelTransportType.Type.INTERCHANGE) {
                        // Interchange rows swap in the interchange icon. The text reads "remain in
                        // vehicle" only for REMAIN_IN_VEHICLE, and the generic interchange text
                        // for null or any other type.
                        imageView.setImageResource(R.drawable.common_ic_interchange_duration);
                        if (leg.getTransportType().getInterchangeType() != null && leg.getTransportType().getInterchangeType() == TripViewModelTransportType.InterchangeType.REMAIN_IN_VEHICLE) {
                            footDurationTextView.setText(getContext().getString(R.string.common_interchange_remain_in_vehicle));
                        } else {
                            footDurationTextView.setText(getContext().getString(R.string.common_interchange));
                        }
                    }
                }
            }

            // The whole-trip description in detailed mode uses the first and last remaining legs,
            // preferring estimated over planned times, unlike the summary branch, which uses
            // planned times only.
            if (!usedTrip.getLegs().isEmpty()) {
                TripViewModelLeg firstLeg = usedTrip.getLegs().get(0);
                TripViewModelLeg lastLeg = usedTrip.getLegs().get(usedTrip.getLegs().size() - 1);
                setContentDescription(CommonAccessibilityHelper.getContentDescriptionForTripHeader(getContext(), firstLeg.getDeparturePoint().getName(), lastLeg.getArrivalPoint().getName(), (firstLeg.getEstimatedDepartureTime() != null ? firstLeg.getEstimatedDepartureTime() : firstLeg.getPlannedDepartureTime()), (lastLeg.getEstimatedArrivalTime() != null ? lastLeg.getEstimatedArrivalTime() : lastLeg.getPlannedArrivalTime()), transportTypeNames, trip.isCancelled()));
            }
        }
    }

    /**
     * Returns a new model without a leading and a trailing FOOT or INTERCHANGE leg; legs in
     * between are always kept. Only one leg is checked at each end: [FOOT, FOOT, BUS] becomes
     * [FOOT, BUS], and [FOOT, BUS, FOOT, TRAIN, FOOT] becomes [BUS, FOOT, TRAIN]. A trip of a
     * single footway leg becomes empty.
     */
    private TripViewModel trimFootWaysFromModel(TripViewModel tripViewModel) {
        ArrayList<TripViewModelLeg> newLegs = new ArrayList<>();
        for (int i = 0; i < tripViewModel.getLegs().size(); i++) {

            TripViewModelLeg leg = tripViewModel.getLegs().get(i);

            // With one leg, index 0 is also the last index, so that leg is kept only if it is a
            // vehicle leg.
            if (i == 0 || i == tripViewModel.getLegs().size() - 1) {
                if (leg.getTransportType().getType() != TripViewModelTransportType.Type.FOOT && leg.getTransportType().getType() != TripViewModelTransportType.Type.INTERCHANGE) {
                    newLegs.add(leg);
                }
            } else {
                newLegs.add(leg);
            }
        }

        // The cancelled flag is copied over; the leg objects themselves are shared with the input.
        return new TripViewModel(newLegs, tripViewModel.isCancelled());
    }

    /**
     * Does not rebuild the view; the new value applies from the next setTripViewModel call.
     */
    public void setDisplayLegDuration(boolean displayLegDuration) {
        this.displayLegDuration = displayLegDuration;
    }

    /**
     * Like the duration flag, this only takes effect on the next rebuild.
     */
    public void setTrimFootWays(boolean trimFootWays) {
        this.trimFootWays = trimFootWays;
    }

    /**
     * Entry point for content. Each call discards all rows and rebuilds them. Passing null shows
     * the placeholder and forgets which stop lists were expanded. Passing a model keeps the
     * expanded set, so stop lists stay open across refreshes of a trip whose leg indexes are
     * unchanged.
     */
    public void setTripViewModel(TripViewModel tripViewModel){
        this.tripViewModel = tripViewModel;
        if(tripViewModel == null){
            expandedStopsForLegsIndexes.clear();
            populateViewWithPlaceHolder();
        } else {
            populateViewWithTrip(tripViewModel);
        }
    }
            
    /**
     * The constants' order matters: init maps the XML integers 0, 1 and 2 to them by position.
     */
    public enum DisplayMode {
        SMALL,
        MEDIUM,
        LARGE
    }

    /**
     * Also mapped by position from the XML attribute; only LARGE selects the large layout and full
     * text sizes.
     */
    public enum DisplaySize {
        SMALL,
        MEDIUM,
        LARGE
    }

    /**
     * Wraps one inflated leg row and looks up each of its child views once in the constructor, so
     * the populate code can reach them through the static accessors. Besides access, it provides
     * three row-level operations: accessibility visibility, the expand-label click action, and
     * strike-through for cancellation.
     */
    public class LegViewHelper {
        private final View wholeView;
        private final TextView textViewWidthHelperForTimeLengthAcrossLegs;
        private final AppCompatTextView textViewPrimaryDepartureTime;
        private final TextView textViewSecondaryDepartureTime;
        private final TextView textViewSecondaryArrivalTime;
        private final TextView textViewPrimaryArrivalTime;
        private final TextView textViewDeparturePointName;
        private final TextView textViewAdditionDeparturePointInfo;
        private final TextView textViewArrivalPointName;
        private final TextView textViewAdditionArrivalPointInfo;
        private final FlexboxLayout transportTypesContainer;
        private final View pearlNecklaceWithoutEmbeddedLineView;
        private final LineView lineView;
        private final View startPearlNecklace;
        private final View containerStartPearlNecklace;
        private final View startOfLineNecklace;
        private final View endPearlNecklace;
        private final View linePearlNecklace;
        private final View imageViewExpandStops;
        private final TextView textViewDirection;
        private final TextView textViewExpandStops;
        private final View containerDetailsLeg;
        private final LinearLayout containerBetweenStops;
        private final TextView textViewDuration;
        private final View containerFootLegDetails;
        private final ImageView imageViewNonTransportLeg;
        private final TextView textViewFootDistance;
        private final TextView textViewDurationNonTransportLeg;
        private final View containerFootLegDetailsFirstLeg;
        private final ImageView imageViewNonTransportLegFirstLeg;
        private final TextView textViewFootDistanceFirstLeg;
        private final TextView textViewDurationNonTransportLegFirstLeg;
        private final View containerFootLegDetailsLastLeg;
        private final ImageView imageViewNonTransportLegLastLeg;
        private final TextView textViewFootDistanceLastLeg;
        private final TextView textViewDurationNonTransportLegLastLeg;
        private final View containerMiddleContent;
        private final ImageView iconDepatureType;
        private final ImageView iconArrivalType;
        private final View necklaceFirstFootLeg;
        private final View necklaceLastFootLeg;
        private final View containerDriverLegInformation;
        private final TextView tripInfoForDriver;
        private final View containerStep;

        /**
         * Lookups search within wholeView. When a row was inflated into the TripView, wholeView is
         * the TripView itself. Each cast assumes the layout declares that id with a compatible
         * view type.
         */
        public LegViewHelper(View wholeView) {
            super();
            this.wholeView = wholeView;
            containerStep = wholeView.findViewById(R.id.container_step);
            this.textViewWidthHelperForTimeLengthAcrossLegs = (TextView) wholeView.findViewById(R.id.width_helper_for_time_lenght_accross_legs);
            this.textViewPrimaryDepartureTime = (AppCompatTextView) wholeView.findViewById(R.id.text_view_primary_departure_time);
            this.textViewSecondaryDepartureTime = (TextView) wholeView.findViewById(R.id.text_view_secondary_departure_time);
            this.textViewSecondaryArrivalTime = (TextView) wholeView.findViewById(R.id.text_view_secondary_arrival_time);
            this.textViewPrimaryArrivalTime = (TextView) wholeView.findViewById(R.id.text_view_primary_arrival_time);
            this.textViewDeparturePointName = (TextView) wholeView.findViewById(R.id.text_view_departure_point_name);
            this.textViewAdditionDeparturePointInfo = (TextView) wholeView.findViewById(R.id.text_view_departure_point_additional_info);
            this.textViewArrivalPointName = (TextView) wholeView.findViewById(R.id.text_view_arrival_point_name);
            this.textViewAdditionArrivalPointInfo = (TextView) wholeView.findViewById(R.id.text_view_arrival_point_additional_info);
            this.transportTypesContainer = (FlexboxLayout) wholeView.findViewById(R.id.container_summary_transport_types);
            this.pearlNecklaceWithoutEmbeddedLineView = wholeView.findViewById(R.id.group_pearl_necklace_without_embedded_line_view);
            this.lineView = (LineView) wholeView.findViewById(R.id.line_view_pearl_necklace);
            this.startPearlNecklace = wholeView.findViewById(R.id.necklace_start_circle);
            this.containerStartPearlNecklace = wholeView.findViewById(R.id.container_necklace_start_circle);
            this.startOfLineNecklace = wholeView.findViewById(R.id.necklace_vertical_line_part_of_top_necklace);
            this.endPearlNecklace = wholeView.findViewById(R.id.necklace_end_circle);
            this.linePearlNecklace = wholeView.findViewById(R.id.necklace_vertical_line);
            this.imageViewExpandStops = wholeView.findViewById(R.id.image_view_expand_between_stops);
            this.textViewDuration = (TextView) wholeView.findViewById(R.id.text_view_duration);
            this.textViewDirection = (TextView) wholeView.findViewById(R.id.text_view_direction);
            this.textViewExpandStops = (TextView) wholeView.findViewById(R.id.label_expand_stop);
            this.containerDetailsLeg = wholeView.findViewById(R.id.container_details_leg);
            this.containerBetweenStops = (LinearLayout) wholeView.findViewById(R.id.container_between_stops);
            this.containerFootLegDetails = wholeView.findViewById(R.id.container_non_transport_leg_details);
            this.imageViewNonTransportLeg = (ImageView) wholeView.findViewById(R.id.icon_non_transport_leg);
            this.textViewFootDistance = (TextView) wholeView.findViewById(R.id.text_view_foot_distance);
            this.textViewDurationNonTransportLeg = (TextView) wholeView.findViewById(R.id.text_view_duration_non_transport_leg);
            this.containerFootLegDetailsFirstLeg = wholeView.findViewById(R.id.container_non_transport_leg_details_first_leg);
            this.imageViewNonTransportLegFirstLeg = (ImageView) wholeView.findViewById(R.id.icon_non_transport_leg_first_leg);
            this.textViewFootDistanceFirstLeg = (TextView) wholeView.findViewById(R.id.text_view_foot_distance_first_leg);
            this.textViewDurationNonTransportLegFirstLeg = (TextView) wholeView.findViewById(R.id.text_view_duration_non_transport_first_leg);
            this.containerFootLegDetailsLastLeg = wholeView.findViewById(R.id.container_non_transport_leg_details_last_leg);
            this.imageViewNonTransportLegLastLeg = (ImageView) wholeView.findViewById(R.id.icon_non_transport_leg_last_leg);
            this.textViewFootDistanceLastLeg = (TextView) wholeView.findViewById(R.id.text_view_foot_distance_last_leg);
            this.textViewDurationNonTransportLegLastLeg = (TextView) wholeView.findViewById(R.id.text_view_duration_non_transport_last_leg);
            this.containerMiddleContent = wholeView.findViewById(R.id.container_middle_content);
            this.iconDepatureType = (ImageView) wholeView.findViewById(R.id.icon_departure_point_type);
            this.iconArrivalType = (ImageView) wholeView.findViewById(R.id.icon_arrival_point_type);
            this.necklaceFirstFootLeg = wholeView.findViewById(R.id.necklace_first_foot_leg);
            this.necklaceLastFootLeg = wholeView.findViewById(R.id.necklace_last_foot_leg);
            this.containerDriverLegInformation = wholeView.findViewById(R.id.container_leg_informations_for_driver);
            this.tripInfoForDriver = (TextView) wholeView.findViewById(R.id.trip_number_info);
        }

        /**
         * The static accessors below return the cached views unchanged; callers pass the helper
         * they got from inflateNewLegView.
         */
        public static TextView getTextViewDurationNonTransportLegFirstLeg(LegViewHelper helper) {
            return helper.textViewDurationNonTransportLegFirstLeg;
        }

        public static TextView getTextViewDurationNonTransportLegLastLeg(LegViewHelper helper) {
            return helper.textViewDurationNonTransportLegLastLeg;
        }

        public static TextView getTextViewExpandStops(LegViewHelper helper) {
            return helper.textViewExpandStops;
        }

        public static TextView getTextViewFootDistance(LegViewHelper helper) {
            return helper.textViewFootDistance;
        }

        public static TextView getTextViewFootDistanceFirstLeg(LegViewHelper helper) {
            return helper.textViewFootDistanceFirstLeg;
        }

        public static TextView getTextViewFootDistanceLastLeg(LegViewHelper helper) {
            return helper.textViewFootDistanceLastLeg;
        }

        public static TextView getTextViewPrimaryArrivalTime(LegViewHelper helper) {
            return helper.textViewPrimaryArrivalTime;
        }

        public static AppCompatTextView getTextViewPrimaryDepartureTime(LegViewHelper helper) {
            return helper.textViewPrimaryDepartureTime;
        }

        public static TextView getTextViewSecondaryArrivalTime(LegViewHelper helper) {
            return helper.textViewSecondaryArrivalTime;
        }

        public static TextView getTextViewSecondaryDepartureTime(LegViewHelper helper) {
            return helper.textViewSecondaryDepartureTime;
        }

        public static TextView getTextViewWidthHelperForTimeLengthAcrossLegs(LegViewHelper helper) {
            return helper.textViewWidthHelperForTimeLengthAcrossLegs;
        }

        public static FlexboxLayout getTransportTypesContainer(LegViewHelper helper) {
            return helper.transportTypesContainer;
        }

        public static TextView getTripInfoForDriver(LegViewHelper helper) {
            return helper.tripInfoForDriver;
        }

        public static View getWholeView(LegViewHelper helper) {
            return helper.wholeView;
        }

        public static LinearLayout getContainerBetweenStops(LegViewHelper helper) {
            return helper.containerBetweenStops;
        }

        public static View getContainerDetailsLeg(LegViewHelper helper) {
            return helper.containerDetailsLeg;
        }

        public static View getContainerDriverLegInformation(LegViewHelper helper) {
            return helper.containerDriverLegInformation;
        }

        public static View getContainerFootLegDetails(LegViewHelper helper) {
            return helper.containerFootLegDetails;
        }

        public static View getContainerFootLegDetailsFirstLeg(LegViewHelper helper) {
            return helper.containerFootLegDetailsFirstLeg;
        }

        public static View getContainerFootLegDetailsLastLeg(LegViewHelper helper) {
            return helper.containerFootLegDetailsLastLeg;
        }

        public static View getContainerMiddleContent(LegViewHelper helper) {
            return helper.containerMiddleContent;
        }

        public static View getEndPearlNecklace(LegViewHelper helper) {
            return helper.endPearlNecklace;
        }

        public static View getImageViewExpandStops(LegViewHelper helper) {
            return helper.imageViewExpandStops;
        }

        public static ImageView getImageViewNonTransportLeg(LegViewHelper helper) {
            return helper.imageViewNonTransportLeg;
        }

        public static ImageView getImageViewNonTransportLegFirstLeg(LegViewHelper helper) {
            return helper.imageViewNonTransportLegFirstLeg;
        }

        public static ImageView getImageViewNonTransportLegLastLeg(LegViewHelper helper) {
            return helper.imageViewNonTransportLegLastLeg;
        }

        public static View getLinePearlNecklace(LegViewHelper helper) {
            return helper.linePearlNecklace;
        }

        public static LineView getLineView(LegViewHelper helper) {
            return helper.lineView;
        }

        public static View getNecklaceFirstFootLeg(LegViewHelper helper) {
            return helper.necklaceFirstFootLeg;
        }

        public static View getNecklaceLastFootLeg(LegViewHelper helper) {
            return helper.necklaceLastFootLeg;
        }

        public static View getPearlNecklaceWithoutEmbeddedLineView(LegViewHelper helper) {
            return helper.pearlNecklaceWithoutEmbeddedLineView;
        }

        public static View getStartOfLineNecklace(LegViewHelper helper) {
            return helper.startOfLineNecklace;
        }

        public static View getStartPearlNecklace(LegViewHelper helper) {
            return helper.startPearlNecklace;
        }

        public static TextView getTextViewAdditionArrivalPointInfo(LegViewHelper helper) {
            return helper.textViewAdditionArrivalPointInfo;
        }

        public static TextView getTextViewAdditionDeparturePointInfo(LegViewHelper helper) {
            return helper.textViewAdditionDeparturePointInfo;
        }

        public static TextView getTextViewArrivalPointName(LegViewHelper helper) {
            return helper.textViewArrivalPointName;
        }

        public static TextView getTextViewDeparturePointName(LegViewHelper helper) {
            return helper.textViewDeparturePointName;
        }

        public static TextView getTextViewDirection(LegViewHelper helper) {
            return helper.textViewDirection;
        }

        public static TextView getTextViewDuration(LegViewHelper helper) {
            return helper.textViewDuration;
        }

        public static TextView getTextViewDurationNonTransportLeg(LegViewHelper helper) {
            return helper.textViewDurationNonTransportLeg;
        }

        /**
         * Replaces any earlier delegate on the expand label. The action label is computed when
         * TalkBack builds the node, so it reads "collapse" while the list is visible and "expand"
         * otherwise.
         */
        public void setAccessibilityDelegateToExpandStopLabel() {
            ViewCompat.setAccessibilityDelegate(this.textViewExpandStops, new AccessibilityDelegateCompat() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    CharSequence actionLabel = host.getResources().getText(containerBetweenStops.getVisibility() == View.VISIBLE ? R.string.common_accessibility_action_collapse : R.string.common_accessibility_action_expand);
                    info.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK, actionLabel));
                }
            });
        }

        /**
         * With discoverable true, the step container is focusable and announced on its own. With
         * false, it and all its children are hidden from accessibility services. A null
         * description leaves any existing one in place.
         */
        public void setTalkBackDiscoverability(boolean discoverable, String contentDescription) {
            containerStep.setFocusable(discoverable);
            containerStep.setImportantForAccessibility(discoverable ? View.IMPORTANT_FOR_ACCESSIBILITY_YES : View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            if (contentDescription != null) {
                containerStep.setContentDescription(contentDescription);
            }
        }

        /**
         * Adds strike-through to all four time views and all four stop texts, keeping their other
         * paint flags. Nothing here clears it; rebuilds get it off the screen by inflating new
         * rows.
         */
        public void strikeStopNamesAndTimes() {
            textViewPrimaryDepartureTime.setPaintFlags(textViewPrimaryDepartureTime.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            textViewSecondaryDepartureTime.setPaintFlags(textViewSecondaryDepartureTime.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            textViewSecondaryArrivalTime.setPaintFlags(textViewSecondaryArrivalTime.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            textViewPrimaryArrivalTime.setPaintFlags(textViewPrimaryArrivalTime.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            textViewDeparturePointName.setPaintFlags(textViewDeparturePointName.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            textViewAdditionDeparturePointInfo.setPaintFlags(textViewAdditionDeparturePointInfo.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            textViewArrivalPointName.setPaintFlags(textViewArrivalPointName.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            textViewAdditionArrivalPointInfo.setPaintFlags(textViewAdditionArrivalPointInfo.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
