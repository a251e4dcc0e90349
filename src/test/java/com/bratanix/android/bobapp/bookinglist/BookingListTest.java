/*
 * Signs in through SignedInTrip, then books twice directly from stop 1001 to 2001 and completes
 * both bookings before every test. Each test opens the bookings tab through the bottom navigation
 * and waits until both rows are laid out before it looks at anything. The tests check the list
 * order and chips, the pager and ticket page a tap opens, the QR content of that ticket, and the
 * info dialog's texts, contrast and links. Waits go through app.waitFor because the backend
 * answers after a delay.
 */
package com.bratanix.android.bobapp.bookinglist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bratanix.android.bobapp.R;
import com.bratanix.android.bobapp.bookinglist.presentation.display.BookingListFragment;
import com.bratanix.android.bobapp.bookinglist.presentation.display.BookingListPagerFragment;
import com.bratanix.android.bobapp.bookingticket.presentation.display.TicketFragment;
import com.bratanix.android.bobapp.selsania.SignedInTrip;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.bookingui.BookingCardHolder;
import bookings.BookingItem;

/**
 * The bookings tab and the ticket pager of a signed-in app whose card holds two bookings on the
 * backend replacement: a trip, then a trip with a connection ticket.
 */
@RunWith(RobolectricTestRunner.class)
public class BookingListTest {
    private final SignedInTrip app = new SignedInTrip();

    @Before
    public void start() throws Exception {
        // Set before anything is booked and cleared after stop, so the delay does not carry over
        // to other tests in the same JVM.
        System.setProperty("stubs.bookingDelayMs", "300");
        app.start();
        // Only the third argument differs; the booking made with 1 is the one the expected titles
        // list second.
        app.bookDirectly("1001", "2001", 0);
        app.bookDirectly("1001", "2001", 1);
        // Both direct bookings must be completed before a test opens the list.
        app.completeDirectBookings();
    }

    @After
    public void stop() {
        app.stop();
        System.clearProperty("stubs.bookingDelayMs");
    }

    @Test
    public void bookingsTabListsTheActiveBookingsGroupedOldestFirst() {
        BookingListFragment list = openBookingsTab();

        List<String> titles = new ArrayList<>();
        // Reads the first two adapter positions through their bound view holders.
        for (int i = 0; i < 2; i++) {
            titles.add(holder(list.bookingsRecyclerView, i).card.titleView.getText().toString());
        }
        // The plain trip comes first, then the one with the connection.
        assertEquals(List.of(app.string(R.string.booking_title_trip), app.string(R.string.booking_title_with_connection)), titles);
        // one chip per passenger type: the adult, then the adult and the connection ticket
        assertEquals(1, holder(list.bookingsRecyclerView, 0).content.tagsLayout.getChildCount());
        assertEquals(2, holder(list.bookingsRecyclerView, 1).content.tagsLayout.getChildCount());
    }

    @Test
    public void tappingABookingOpensThePagerOnItsTicket() throws Exception {
        BookingListFragment list = openBookingsTab();
        // The id is read from the adapter before the tap, so the pager and ticket can be matched
        // against it.
        String tapped = ((BookingItem) list.bookingsAdapter.items.get(1)).bookingId;
        // Clicks the second row on screen, which is adapter position 1 here.
        list.bookingsRecyclerView.getChildAt(1).performClick();

        app.waitFor(() -> app.shown() instanceof BookingListPagerFragment);
        BookingListPagerFragment pager = (BookingListPagerFragment) app.shown();
        // Waits for an adapter that holds both bookings before the page is checked.
        app.waitFor(() -> pager.viewPager.getAdapter() != null && pager.viewPager.getAdapter().getCount() == 2);
        // The pager opens on the tapped booking's index, not on the first page.
        assertEquals(1, pager.viewPager.getCurrentItem());
        assertEquals(tapped, pager.viewModel.bookings.get(1).bookingId);

        // Waits until the tapped booking's page exists and its content is visible, so the barcode
        // drawable is in place.
        app.waitFor(() -> ticket(pager, tapped) != null && ticket(pager, tapped).contentView.getVisibility() == android.view.View.VISIBLE);
        // the barcode reads back as the content the backend encoded for this booking
        Bitmap barcode = ((BitmapDrawable) ticket(pager, tapped).barcodeView.getDrawable()).getBitmap();
        // Row-major ARGB pixels with a stride equal to the width, as RGBLuminanceSource takes
        // them.
        int[] pixels = new int[barcode.getWidth() * barcode.getHeight()];
        barcode.getPixels(pixels, 0, barcode.getWidth(), 0, 0, barcode.getWidth(), barcode.getHeight());
        // ZXing turns the pixels into a black and white matrix and decodes the QR code; getText is
        // the encoded string.
        String content = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(barcode.getWidth(), barcode.getHeight(), pixels)))).getText();
        // The signed-in account's id. The content must start with the fixed prefix, the booking id
        // and this id, each followed by a bar; anything after the last bar is not checked.
        String contract = app.component.accountRepositoryProvider.get().getAccount().accountId;
        // The decoded content is the failure message, so a mismatch shows what was read.
        assertTrue(content, content.startsWith("BOB|" + tapped + "|" + contract + "|"));
        // one tariff row per passenger type of the booking
        app.waitFor(() -> ticket(pager, tapped).recyclerView.getChildCount() == 2);
    }

    @Test
    public void infoButtonOpensTheTimetableAppOrElseItsStorePage() {
        openBookingsTab();
        // The info button sits in the action bar's custom view, not in the fragment's layout.
        View info = app.activity.getSupportActionBar().getCustomView().findViewById(R.id.info_button);
        assertEquals(View.VISIBLE, info.getVisibility());

        Dialog dialog = openInfo(info);
        assertEquals(app.string(R.string.info_dialog_title), ((TextView) dialog.findViewById(R.id.text)).getText().toString());
        assertEquals(app.string(R.string.info_dialog_open), ((TextView) dialog.findViewById(R.id.content_space)).getText().toString());
        assertEquals(app.string(R.string.info_dialog_cancel), ((TextView) dialog.findViewById(R.id.cancel)).getText().toString());
        // Resolves the dialog theme's background colour so the button text can be compared with
        // it.
        TypedValue background = new TypedValue();
        dialog.getContext().getTheme().resolveAttribute(android.R.attr.colorBackground, background, true);
        for (int button : new int[]{R.id.content_space, R.id.cancel}) {
            // Both buttons need a contrast ratio of at least 3 against that background.
            assertTrue(ColorUtils.calculateContrast(((TextView) dialog.findViewById(button)).getCurrentTextColor(), background.data) >= 3);
        }
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());

        // not installed: its store page
        openInfo(info).findViewById(R.id.content_space).performClick();
        // With no activity for the timetable links, the open button starts a market link to the
        // store page.
        Intent store = shadowOf(app.activity).getNextStartedActivity();
        assertEquals("market", store.getData().getScheme());

        // installed: the app itself
        ResolveInfo timetable = new ResolveInfo();
        timetable.activityInfo = new ActivityInfo();
        // The fake activity takes its package from the store link's id parameter, so both checks
        // name the same app.
        timetable.activityInfo.packageName = store.getData().getQueryParameter("id");
        timetable.activityInfo.name = "Timetable";
        // Both URIs are registered, so the check does not depend on which one the app tries.
        for (String uri : new String[]{"fahrplaner://query", "fahrplaner://eos?open=ticketList"}) {
            shadowOf(app.activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), timetable);
        }
        openInfo(info).findViewById(R.id.content_space).performClick();
        Intent started = shadowOf(app.activity).getNextStartedActivity();
        // The started intent, whatever its URI, must resolve to the registered package.
        assertTrue(app.activity.getPackageManager().queryIntentActivities(started, 0).stream()
                .anyMatch(resolved -> resolved.activityInfo.packageName.equals(timetable.activityInfo.packageName)));
    }

    private Dialog openInfo(View info) {
        info.performClick();
        // getLatestDialog stays null until a dialog has been shown, and the dialog must also still
        // be showing.
        app.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private BookingListFragment openBookingsTab() {
        ((BottomNavigationView) app.activity.findViewById(R.id.bottom_nav_view)).setSelectedItemId(R.id.bookingListFragment);
        app.waitFor(() -> app.shown() instanceof BookingListFragment);
        BookingListFragment list = (BookingListFragment) app.shown();
        app.waitFor(() -> list.bookingsRecyclerView.getChildCount() == 2);
        return list;
    }

    private static BookingCardHolder holder(RecyclerView list, int position) {
        // RecyclerView returns null when no holder is bound at that position.
        return (BookingCardHolder) list.findViewHolderForAdapterPosition(position);
    }

    private static TicketFragment ticket(BookingListPagerFragment pager, String bookingId) {
        for (Fragment page : pager.getChildFragmentManager().getFragments()) {
            // Pages are matched on their bookingId argument, and pages without a view are skipped
            // because their content is not there yet.
            if (page instanceof TicketFragment && page.getView() != null && bookingId.equals(page.getArguments().getString("bookingId"))) {
                return (TicketFragment) page;
            }
        }
        // Stays null until the booking's page is created, which the callers' waits poll for.
        return null;
    }
}
