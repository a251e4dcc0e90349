/*
 * Starts CommonDateTimePickerActivity with 14 March 2030 at 14:30 as the selected date and the
 * departure flag set, then runs the main looper. The tests press OK or Cancel and read the result
 * the activity set. Another test checks that both buttons' text contrasts with the theme's
 * background color.
 */
package com.bratanix.android.common.ui.view.tpdatetimepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.test.core.app.ApplicationProvider;

import com.bratanix.android.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class CommonDateTimePickerActivityTest {

    /**
     * Gives dayOffset days after 14 March 2030 at 14:30:00.000 in the default time zone. The
     * default lenient Calendar rolls an overflowing day on, so at(20) is 3 April. Clearing the
     * milliseconds makes two calls with the same offset give equal Dates.
     */
    private static Date at(int dayOffset) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(2030, Calendar.MARCH, 14 + dayOffset, 14, 30, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    private static CommonDateTimePickerActivity start() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CommonDateTimePickerActivity.class)
                .putExtra(CommonDateTimePickerActivity.KEY_EXTRA_SELECTED_DATE, at(0))
                .putExtra(CommonDateTimePickerActivity.KEY_EXTRA_DATE_FOR_DEPARTURE, true);
        CommonDateTimePickerActivity activity = Robolectric.buildActivity(CommonDateTimePickerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void okReturnsTheChosenDayAtTheGivenTime() {
        CommonDateTimePickerActivity activity = start();

        // right_nav moves the picker on by one day. The expected result is at(1), 15 March at
        // 14:30, so the time of day is kept.
        activity.findViewById(R.id.right_nav).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.button_ok).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(at(1), result.getSerializableExtra(CommonDateTimePickerActivity.KEY_EXTRA_SELECTED_DATE));
        // The default false is used only if the extra is missing, so true proves the flag passed
        // in was sent back.
        assertEquals(true, result.getBooleanExtra(CommonDateTimePickerActivity.KEY_EXTRA_DATE_FOR_DEPARTURE, false));
    }

    @Test
    public void cancelReturnsCanceled() {
        CommonDateTimePickerActivity activity = start();

        activity.findViewById(R.id.button_cancel).performClick();

        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals(true, activity.isFinishing());
    }

    @Test
    public void okAndCancelReadOnTheWindow() {
        CommonDateTimePickerActivity activity = start();
        TypedValue window = new TypedValue();
        // With resolveRefs true, data holds the resolved background color that the contrast check
        // compares against.
        activity.getTheme().resolveAttribute(android.R.attr.colorBackground, window, true);

        for (int id : new int[] {R.id.button_ok, R.id.button_cancel}) {
            TextView button = activity.findViewById(id);
            // Each button's text needs a contrast ratio of at least 3 to the background.
            // ColorUtils.calculateContrast throws if the background color is not opaque.
            assertTrue(ColorUtils.calculateContrast(button.getCurrentTextColor(), window.data) >= 3);
        }
    }
}
