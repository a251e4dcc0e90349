package com.bratanix.android.common;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bratanix.android.common.example.CommonControlsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

// SCRATCH (common): writes a PNG of each example control; not committed
@RunWith(RobolectricTestRunner.class)
public class ScratchControlsPngTest {
    @Test
    public void drawEachControl() throws Exception {
        ActivityController<CommonControlsActivity> c = Robolectric.buildActivity(CommonControlsActivity.class).setup();
        CommonControlsActivity a = c.get();
        for (int i = 0; i < 5; i++) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); }
        ViewGroup root = a.findViewById(R.id.common_example_controls);
        File dir = new File(System.getProperty("png.dir", "/work/main/target-common/png"));
        dir.mkdirs();
        write(a.getWindow().getDecorView(), new File(dir, "00_window.png"));
        android.widget.TabHost th = a.findViewById(R.id.tabHost);
        System.out.println("TABS tag=" + th.getCurrentTabTag() + " wc=" + th.getTabWidget().getChildCount() + " wvis=" + th.getTabWidget().getVisibility() + " hostH=" + th.getHeight() + " " + th.getTabWidget().getTabCount() + " h=" + th.getTabWidget().getHeight() + " cur=" + th.getCurrentTab()
            + " tpl=" + a.findViewById(R.id.messaging_templates_list).getVisibility() + " rec=" + a.findViewById(R.id.messaging_recents_list).getVisibility()
            + " empty=" + a.findViewById(R.id.empty_recent_messages).getVisibility());
        com.bratanix.android.common.ui.view.search.StandaloneSearchWidget sw = a.findViewById(R.id.common_example_search_widget);
        sw.setSearchQuery("sta", false);
        for (int i = 0; i < 5; i++) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); }
        com.bratanix.android.common.ui.view.countdownbutton.CountdownButtonView cb = a.findViewById(R.id.common_example_countdown_rectangular);
        final boolean[] done = {false, false};
        cb.setOnComplete(byTimer -> { done[0] = true; done[1] = byTimer; });
        cb.reset();
        cb.start(new com.bratanix.android.common.utils.Milliseconds(300));
        for (int i = 0; i < 50 && !done[0]; i++) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle(); }
        System.out.println("COUNTDOWN completed=" + done[0] + " byTimer=" + done[1] + " state=" + cb.getViewModel().getCountdownState());
        cb.start(new com.bratanix.android.common.utils.Milliseconds(120000));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        sw.findViewById(R.id.search_view).requestFocus();
        sw.setSearchQuery("stat", false);
        for (int i = 0; i < 50 && !sw.isResultsShown(); i++) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle(); }
        for (int i = 0; i < 5; i++) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); }
        System.out.println("SEARCH results=" + sw.getResultCount() + " shown=" + sw.isResultsShown());
        for (int i = 0; i < root.getChildCount(); i++) {
            View v = root.getChildAt(i);
            String name = v.getId() != View.NO_ID ? a.getResources().getResourceEntryName(v.getId()) : "child" + i;
            System.out.println("PNG " + i + " " + name + " " + v.getClass().getSimpleName() + " " + v.getWidth() + "x" + v.getHeight());
            write(v, new File(dir, String.format("%02d_%s.png", i + 1, name)));
        }
    }

    @Test
    public void drawPicker() throws Exception {
        File dir = new File(System.getProperty("png.dir", "/work/main/target-common/png"));
        dir.mkdirs();
        android.content.Intent intent = new android.content.Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(),
                com.bratanix.android.common.ui.view.tpdatetimepicker.CommonDateTimePickerActivity.class)
                .putExtra("KEY_EXTRA_SELECTED_DATE", new java.util.Date());
        android.app.Activity p = Robolectric.buildActivity(com.bratanix.android.common.ui.view.tpdatetimepicker.CommonDateTimePickerActivity.class, intent).setup().get();
        for (int i = 0; i < 5; i++) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); }
        write(p.getWindow().getDecorView(), new File(dir, "30_date_time_picker_activity.png"));
        CommonControlsActivity a = Robolectric.buildActivity(CommonControlsActivity.class).setup().get();
        a.findViewById(R.id.common_example_open_picker_dialog).performClick();
        for (int i = 0; i < 5; i++) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); }
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        write(d.getWindow().getDecorView(), new File(dir, "31_date_time_picker_dialog.png"));
        a.findViewById(R.id.common_example_open_picker).performClick();
        System.out.println("STARTED " + shadowOf(a).getNextStartedActivityForResult().intent);
    }

    static void write(View v, File f) throws Exception {
        if (v.getWidth() <= 0 || v.getHeight() <= 0) { System.out.println("  empty " + f); return; }
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        canvas.drawColor(Color.WHITE);
        v.draw(canvas);
        try (FileOutputStream out = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
    }
}
