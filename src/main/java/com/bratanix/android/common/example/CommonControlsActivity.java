/*
 * Builds a demo screen from the common library's controls. onCreate inflates the layout, finds
 * each control by id and gives it sample data. All sample times are offsets from one timestamp
 * read at the start, so the trip, the chat and the picker limits agree with each other. Two
 * buttons open the date-time picker, one as an activity started for a result and one as a dialog;
 * onActivityResult shows the date that activity returns in a toast. sampleTrip and sampleStops
 * build fixed sample models, and sampleStops is called once per consumer so the view and the
 * fragment each get their own list.
 */
package com.bratanix.android.common.example;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bratanix.android.common.R;
import com.bratanix.android.common.ui.fragments.journeycourse.JourneyCourseFragment;
import com.bratanix.android.common.ui.fragments.journeycourse.JourneyCourseStop;
import com.bratanix.android.common.ui.fragments.journeycourse.JourneyCourseView;
import com.bratanix.android.common.ui.messaging.ChatConfiguration;
import com.bratanix.android.common.ui.messaging.ChatMessage;
import com.bratanix.android.common.ui.messaging.ChatParticipant;
import com.bratanix.android.common.ui.messaging.views.CompoundChatView;
import com.bratanix.android.common.ui.view.ExtendedTextView;
import com.bratanix.android.common.ui.view.JourneyTimetableBanner;
import com.bratanix.android.common.ui.view.TextDrawable;
import com.bratanix.android.common.ui.view.TwoRowToolbar;
import com.bratanix.android.common.ui.view.clockprogressbar.ClockProgressBarView;
import com.bratanix.android.common.ui.view.countdownbutton.CountdownButtonView;
import com.bratanix.android.common.ui.view.countdownclock.CountdownClockView;
import com.bratanix.android.common.ui.view.extendedprogressbar.ExtendedProgressBar;
import com.bratanix.android.common.ui.view.hintablespinner.HintableSpinnerView;
import com.bratanix.android.common.ui.view.horizontalitemscroller.HorizontalItemScrollerView;
import com.bratanix.android.common.ui.view.multiselectorview.MultiSelectorView;
import com.bratanix.android.common.ui.view.search.SearchItem;
import com.bratanix.android.common.ui.view.search.StandaloneSearchWidget;
import com.bratanix.android.common.ui.view.spinnerjourneycourse.SpinnerJourneyCourseItemStop;
import com.bratanix.android.common.ui.view.spinnerjourneycourse.SpinnerJourneyCourseView;
import com.bratanix.android.common.ui.view.tpdatetimepicker.CommonDateTimePickerActivity;
import com.bratanix.android.common.ui.view.tpdatetimepicker.HorizontalDateScrollerDataAdapter;
import com.bratanix.android.common.ui.view.tpdatetimepicker.TPDateTimePickerDialog;
import com.bratanix.android.common.ui.view.tripview.TripView;
import com.bratanix.android.common.ui.view.tripview.TripViewModel;
import com.bratanix.android.common.ui.view.tripview.TripViewModelLeg;
import com.bratanix.android.common.ui.view.tripview.TripViewModelPoint;
import com.bratanix.android.common.ui.view.tripview.TripViewModelTransportType;
import com.bratanix.android.common.ui.view.tripview.TripViewModelTripPoint;
import com.bratanix.android.common.utils.CommonWeekDayString;
import com.bratanix.android.common.utils.Milliseconds;
import com.bratanix.android.common.utils.Seconds;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Shows the controls of the common library that no screen of the app uses, each with sample input.
 */
public class CommonControlsActivity extends AppCompatActivity {

    /**
     * Request code that ties the picker activity, started from the open-picker button, to its
     * result in onActivityResult; results with any other code are ignored there.
     */
    private static final int REQUEST_DATE_TIME = 1;
    /**
     * One minute in milliseconds; every sample time below is now plus or minus a multiple of it,
     * e.g. 2 * MINUTE = 120000 ms.
     */
    private static final long MINUTE = 60_000L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before every findViewById below, which would otherwise find none
        // of these views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_example_activity);
        // Read once so every sample date is relative to the same instant, including those built
        // later in the click handlers, which capture this value rather than reading the clock
        // again.
        long now = System.currentTimeMillis();

        TwoRowToolbar toolbar = findViewById(R.id.common_example_two_row_toolbar);
        toolbar.setTitle(R.string.select_tp_time);
        // Both action rows are filled from the same menu resource, so the primary and secondary
        // actions are identical.
        toolbar.setPrimaryActions(R.menu.common_example_menu);
        toolbar.setSecondaryActions(R.menu.common_example_menu);

        // Both countdown styles are started with the same duration, two minutes (120000 ms).
        this.<CountdownButtonView>findViewById(R.id.common_example_countdown_rectangular).start(new Milliseconds(2 * MINUTE));
        this.<CountdownButtonView>findViewById(R.id.common_example_countdown_circular).start(new Milliseconds(2 * MINUTE));

        ExtendedProgressBar progressBar = findViewById(R.id.common_example_extended_progress_bar);
        // The model's minimum stays at its default 0, so the bar spans 0 to 10 with progress 6 and
        // step progress 4; the three texts label the left, middle and right of that range. Each
        // setter notifies the bound view on its own.
        progressBar.getViewModel().setMaximum(10);
        progressBar.getViewModel().setProgress(6);
        progressBar.getViewModel().setStepProgress(4);
        progressBar.getViewModel().setProgressBarProgressColor(Color.rgb(21, 101, 192));
        progressBar.getViewModel().setProgressBarStepColor(Color.rgb(245, 124, 0));
        progressBar.getViewModel().setLeftText("0 km");
        progressBar.getViewModel().setMiddleText("4 km");
        progressBar.getViewModel().setRightText("10 km");

        // The clock progress bar starts at 12. The countdown clock is given 20 seconds, and
        // updateClockDisplay is then called to show that value.
        this.<ClockProgressBarView>findViewById(R.id.common_example_clock_progress_bar).start(12);
        CountdownClockView clock = findViewById(R.id.common_example_countdown_clock);
        clock.setCurrentCountdown_f2nTcLA(Seconds.box_impl(20));
        clock.updateClockDisplay();
        this.<ImageView>findViewById(R.id.common_example_text_drawable).setImageDrawable(new TextDrawable());
        this.<ExtendedTextView>findViewById(R.id.common_example_extended_text).setText("departure in 5");

        List<MultiSelectorView.MultiSelectorOption<CommonWeekDayString>> days = new ArrayList<>();
        for (CommonWeekDayString day : CommonWeekDayString.getStringDaysForAllWeek()) {
            // One option per day returned by getStringDaysForAllWeek, showing day.representation
            // and carrying the day itself as its value.
            days.add(new MultiSelectorView.MultiSelectorOption.Builder<>(day.representation, day).build());
        }
        MultiSelectorView<CommonWeekDayString> weekdays = findViewById(R.id.common_example_multi_selector);
        weekdays.setOptions(days);
        // Preselects the first five options; subList is a view backed by days, not a copy.
        weekdays.setSelectedOptions(days.subList(0, 5));

        // Dates are formatted with the default locale's date format, and the scroller starts on
        // today's date taken from now.
        HorizontalDateScrollerDataAdapter dates = new HorizontalDateScrollerDataAdapter(DateFormat.getDateInstance());
        dates.setSelectedDate(new Date(now));
        this.<HorizontalItemScrollerView>findViewById(R.id.common_example_item_scroller).setDataAdapter(dates);

        HintableSpinnerView spinner = findViewById(R.id.common_example_hintable_spinner);
        // Plain string adapter with three transport names, each shown with the platform's one-line
        // list item layout.
        spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, Arrays.asList("Bus", "Tram", "Train")));

        // Three stops numbered 1 to 3, each with a departure time.
        this.<SpinnerJourneyCourseView>findViewById(R.id.common_example_spinner_journey_course).setItems(Arrays.asList(
                new SpinnerJourneyCourseItemStop(1, "Central Station", "10:02"),
                new SpinnerJourneyCourseItemStop(2, "Market Square", "10:07"),
                new SpinnerJourneyCourseItemStop(3, "University", "10:15")));

        this.<TripView>findViewById(R.id.common_example_trip_view).setTripViewModel(sampleTrip(now));
        JourneyCourseView journeyCourse = findViewById(R.id.common_example_journey_course);
        // Item height is preset to the common_size_icon_double dimension in pixels, and compact
        // view is on, before the stops are set.
        journeyCourse.setPreSetItemHeight(getResources().getDimensionPixelSize(R.dimen.common_size_icon_double));
        journeyCourse.setIsCompactView(true);
        journeyCourse.setStops(sampleStops());

        ((JourneyCourseFragment) getSupportFragmentManager().findFragmentById(R.id.common_example_journey_course_fragment)).setStops(sampleStops());

        JourneyTimetableBanner banner = findViewById(R.id.common_example_timetable_banner);
        // Current progress 30 and predicted progress 40.
        banner.setCurrentProgress(30);
        banner.setPredictedProgress(40);

        StandaloneSearchWidget search = findViewById(R.id.common_example_search_widget);
        // addItems names its target category by the same string, "Stops", that addCategories
        // registers here.
        search.addCategories(new String[] {"Stops"});
        search.addItems("Stops", Arrays.asList(new SearchItem<>("central", "Central Station"),
                new SearchItem<>("market", "Market Square"), new SearchItem<>("university", "University")));

        // Ids are what the chat matches on: "driver" is passed to init and set as sender of
        // outgoing messages, "control" is the sender of the first sample message, and names are
        // only for display.
        List<ChatParticipant> participants = Arrays.asList(new ChatParticipant("driver", "Driver"),
                new ChatParticipant("control", "Control room"));
        CompoundChatView chat = findViewById(R.id.common_example_chat);
        // The sample messages are sent 2 and 1 minutes before now. They are wrapped in an
        // ArrayList, which can grow, unlike the fixed-size list Arrays.asList returns.
        chat.init(new ChatConfiguration(), "driver", participants,
                new ArrayList<>(Arrays.asList(new ChatMessage("1", "Delay of 5 minutes at Market Square", new Date(now - 2 * MINUTE), "control", ChatMessage.MESSAGE_STATUS_RECEIVED),
                        new ChatMessage("2", "Understood", new Date(now - MINUTE), "driver", ChatMessage.MESSAGE_STATUS_SENT))),
                Collections.singleton("On my way"), Arrays.asList("Understood", "Traffic jam"));
        // Each sent text becomes a new message from "driver", dated at send time, with status
        // unsent; its id is the decimal System.nanoTime value at that moment.
        chat.setOnSendMessageClickListener(text -> new ChatMessage(String.valueOf(System.nanoTime()), text, new Date(), "driver", ChatMessage.MESSAGE_STATUS_UNSENT));

        // The picker opens on now, with a minimum date one day earlier (24 * 60 * MINUTE =
        // 86400000 ms) and the departure flag set. Its result comes back to onActivityResult under
        // REQUEST_DATE_TIME.
        findViewById(R.id.common_example_open_picker).setOnClickListener(v -> startActivityForResult(
                new Intent(this, CommonDateTimePickerActivity.class)
                        .putExtra(CommonDateTimePickerActivity.KEY_EXTRA_SELECTED_DATE, new Date(now))
                        .putExtra(CommonDateTimePickerActivity.KEY_EXTRA_MIN_DATE, new Date(now - 24 * 60 * MINUTE))
                        .putExtra(CommonDateTimePickerActivity.KEY_EXTRA_DATE_FOR_DEPARTURE, true),
                REQUEST_DATE_TIME));
        findViewById(R.id.common_example_open_picker_dialog).setOnClickListener(v -> {
            // The dialog variant starts on the same date but has no result handling here.
            TPDateTimePickerDialog dialog = new TPDateTimePickerDialog(this);
            dialog.setSelectedDate(new Date(now));
            dialog.show();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result of the picker request is handled; the date is read back under
        // the same extra key used to pass it in, and shown as date and time in the default locale.
        if (requestCode == REQUEST_DATE_TIME && resultCode == RESULT_OK) {
            Date date = (Date) data.getSerializableExtra(CommonDateTimePickerActivity.KEY_EXTRA_SELECTED_DATE);
            Toast.makeText(this, DateFormat.getDateTimeInstance().format(date), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Three legs from now: a walk from Home to Central Station at 0 to 6 minutes; bus 12 from
     * Central Station to University at 8 to 20 minutes; and a walk from University to Campus at 22
     * to 26 minutes. Only the bus leg gets a second pair of dates, each two minutes after its
     * first pair (10 and 22). The walks carry 450 and 300 where the bus carries 0. Market Square
     * and Museum lie between the bus leg's ends, at +12 and +15 minutes.
     */
    private static TripViewModel sampleTrip(long now) {
        TripViewModelPoint home = new TripViewModelPoint("Home", "Main Street 4", TripViewModelPoint.PointType.LOCATION, false);
        TripViewModelPoint central = new TripViewModelPoint("Central Station", "Platform 2", TripViewModelPoint.PointType.STOP, false);
        TripViewModelPoint university = new TripViewModelPoint("University", null, TripViewModelPoint.PointType.STOP, false);
        TripViewModelPoint campus = new TripViewModelPoint("Campus", null, TripViewModelPoint.PointType.POI, false);
        TripViewModelTransportType walk = new TripViewModelTransportType(TripViewModelTransportType.Type.FOOT, null, null, null, null, false, Color.GRAY);
        TripViewModelTransportType bus = new TripViewModelTransportType(TripViewModelTransportType.Type.BUS, null, "12", "Bus 12", "University", true, Color.rgb(198, 40, 40));
        List<TripViewModelTripPoint> between = Arrays.asList(
                new TripViewModelTripPoint(null, "Market Square", 1, TripViewModelTripPoint.DrivenStatus.NOT_DRIVEN, new Date(now + 12 * MINUTE), null, false, false),
                new TripViewModelTripPoint(null, "Museum", 2, TripViewModelTripPoint.DrivenStatus.NOT_DRIVEN, new Date(now + 15 * MINUTE), null, false, false));
        return new TripViewModel(Arrays.asList(
                new TripViewModelLeg(0, new Date(now), new Date(now + 6 * MINUTE), null, null, walk, home, central, Collections.emptyList(), 450, false),
                new TripViewModelLeg(1, new Date(now + 8 * MINUTE), new Date(now + 20 * MINUTE), new Date(now + 10 * MINUTE), new Date(now + 22 * MINUTE), bus, central, university, between, 0, false),
                new TripViewModelLeg(2, new Date(now + 22 * MINUTE), new Date(now + 26 * MINUTE), null, null, walk, university, campus, Collections.emptyList(), 300, false)),
                false);
    }

    private static List<JourneyCourseStop> sampleStops() {
        // Ten stops whose times step by three minutes: stop i gets 10:(2 + 3 * i), so index 0 is
        // 10:02 and index 9 is 10:29.
        String[] names = {"Central Station", "Market Square", "Museum", "Town Hall", "Park", "Hospital", "Library", "Stadium", "University", "Campus"};
        List<JourneyCourseStop> stops = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            JourneyCourseStop<Integer, String> stop = new JourneyCourseStop<>(i, names[i], String.format("10:%02d", 2 + 3 * i));
            // Index counts from 0, id from 1.
            stop.setIndex(i);
            stop.setId(i + 1);
            // Stops 0 to 2 are served, stop 3 (Town Hall) is current, and stops 0, 6 and 9
            // (Central Station, Library, Campus) are important.
            stop.setServed(i < 3);
            stop.setCurrent(i == 3);
            stop.setImportant(i == 0 || i == 6 || i == names.length - 1);
            stops.add(stop);
        }
        return stops;
    }
}
