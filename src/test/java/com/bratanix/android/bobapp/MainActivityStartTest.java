/*
 * Each test builds MainActivity with Robolectric and polls with waitFor until the navigation
 * controller reaches an expected destination. The backend replacement is shared by the whole
 * class, and before each test a system property points the app at it. The project preferences
 * decide whether the start shows the project list or goes straight into initialization. The start
 * helper records every destination the controller enters, so tests can check the path as well as
 * the end. The text helpers walk only the visible part of the view tree.
 */
package com.bratanix.android.bobapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.bratanix.android.bobapp.cardselection.SignedInApp.waitFor;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.firebase.dynamiclinks.internal.DynamicLinkData;
import com.google.firebase.provider.FirebaseInitProvider;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.bratanix.android.bobapp.MainActivity;
import com.bratanix.android.bobapp.MyApplication;
import com.bratanix.android.bobapp.R;

import stubs.BackendServer;

/**
 * The app's start against the backend replacement: project selection, project initialization,
 * the stored project, the exit on back and a booking link during the start.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {
    /**
     * Started once for the class and stopped after the last test; tests only read its URL.
     */
    static BackendServer server;
    /**
     * Destination ids in the order they were entered. JUnit makes a new instance per test, so the
     * list starts empty each time.
     */
    final List<Integer> visited = new ArrayList<>();

    @BeforeClass
    public static void startBackend() {
        server = BackendServer.start(0);
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Before
    public void pointAtBackend() {
        // Set again before each test because unreachableBackendShowsTheRetry overwrites it with
        // another address.
        System.setProperty("bob.backend.url", server.baseUrl());
    }

    @Test
    public void firstStartListsBothProjectsAndTheChosenOneIsInitialized() {
        MainActivity activity = start();
        // Both project names must be on screen before the destination is checked, so the list has
        // loaded.
        waitFor(() -> texts(activity).contains("Westnetz") && texts(activity).contains("Ostnetz"));
        assertEquals(R.id.flBottomSheet, destination(activity));

        // find returns the clickable row, not the text view itself.
        find(activity, "Westnetz").performClick();
        waitFor(() -> destination(activity) == R.id.action_counter_item);
        // Choosing a project stores its id under the active project key, and the initialization
        // fills the Stop and Zone tables, checked here by counting their rows.
        assertEquals("westnetz", projectPrefs().getString("KEY_PREFERENCES_ACTIVE_PROJECT_ID", null));
        assertTrue(rows(activity, "Stop") > 0);
        assertTrue(rows(activity, "Zone") > 0);
    }

    @Test
    public void storedProjectIsInitializedWithoutSelection() {
        // commit writes synchronously, so the id is stored before the activity reads it.
        projectPrefs().edit().putString("KEY_PREFERENCES_ACTIVE_PROJECT_ID", "ostnetz").commit();
        MainActivity activity = start();
        waitFor(() -> destination(activity) == R.id.action_counter_item);
        // The start passed through initialization but never through the project list.
        assertFalse(visited.contains(R.id.flBottomSheet));
        assertTrue(visited.contains(R.id.projectInitializationFragment));
    }

    @Test
    public void unreachableBackendShowsTheRetry() {
        // Points the app at an address other than the shared server's, while a stored project
        // sends the start into initialization.
        System.setProperty("bob.backend.url", "http://127.0.0.1:9/");
        projectPrefs().edit().putString("KEY_PREFERENCES_ACTIVE_PROJECT_ID", "westnetz").commit();
        MainActivity activity = start();
        String text = activity.getString(R.string.project_initialization_error_server);
        // The error text is taken from the app's resources, so the check follows any change to its
        // wording.
        waitFor(() -> texts(activity).contains(text));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.retry_view).getVisibility());
    }

    @Test
    public void backOnTheNetworkListAndTheLogonAsksBeforeLeaving() {
        // The first start has no stored project and stops on the project list.
        MainActivity first = start();
        waitFor(() -> destination(first) == R.id.flBottomSheet);
        assertBackAsksBeforeLeaving(first);

        projectPrefs().edit().putString("KEY_PREFERENCES_ACTIVE_PROJECT_ID", "westnetz").commit();
        // The second activity starts after a project is stored, so it must reach
        // action_counter_item.
        MainActivity activity = start();
        waitFor(() -> destination(activity) == R.id.action_counter_item);
        assertBackAsksBeforeLeaving(activity);
    }

    @Test
    public void aBookingLinkDuringTheStartWhileSignedOutEndsOnTheLogon() {
        projectPrefs().edit().putString("KEY_PREFERENCES_ACTIVE_PROJECT_ID", "westnetz").commit();
        Intent intent = new Intent(projectPrefsContext(), MainActivity.class);
        // Serializes link data into the intent extra under the key the dynamic links library
        // reads, as a link into the app would. The URL names the start and destination stops and
        // zones.
        SafeParcelableSerializer.serializeToIntentExtra(new DynamicLinkData(null,
                "https://example.org/booking?startStop=3002&startZone=3&desStop=2003&desZone=2", 0, 0L, null, null),
                intent, "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA");
        MainActivity activity = start(intent);
        waitFor(() -> destination(activity) == R.id.action_counter_item);
        // Runs any work still posted after arrival, so a later navigation caused by the link would
        // change the destination.
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.action_counter_item, destination(activity));
        // The start must enter action_description exactly once, never twice.
        assertEquals(1, Collections.frequency(visited, R.id.action_description));
    }

    static void assertBackAsksBeforeLeaving(MainActivity activity) {
        // The first back shows a toast with app_toast_message and leaves the activity running;
        // only the second back finishes it.
        activity.onBackPressed();
        assertTrue(texts(ShadowToast.getLatestToast().getView()).contains(activity.getString(R.string.app_toast_message)));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    MainActivity start() {
        return start(null);
    }

    MainActivity start(Intent intent) {
        // the system starts the manifest's content providers before the app's activities
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.bratanix.android.bobapp.firebaseinitprovider");
        // Only create runs first, so the listener is on navController before start and resume can
        // navigate. With setup() the first destinations would be missed.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).create();
        MainActivity activity = controller.get();
        activity.navController.addOnDestinationChangedListener((navController, destination, arguments) -> visited.add(destination.getId()));
        // The remaining lifecycle steps setup() would run, in the same order.
        controller.start().postCreate(null).resume().visible();
        return activity;
    }

    static Context projectPrefsContext() {
        return ApplicationProvider.getApplicationContext();
    }

    static android.content.SharedPreferences projectPrefs() {
        // Mode 0 is Context.MODE_PRIVATE; the file name must match the one in which the app keeps
        // the active project id.
        return projectPrefsContext().getSharedPreferences("PROJECT_MANAGEMENT_SHARED_PREFS_NAME", 0);
    }

    static int destination(MainActivity activity) {
        return activity.navController.getCurrentDestination().getId();
    }

    static int rows(MainActivity activity, String table) {
        // Queries the database the application's component provides. The table name is
        // concatenated into the SQL and comes only from the fixed names the tests pass.
        // Try-with-resources closes the cursor.
        try (Cursor cursor = ((MyApplication) activity.getApplication()).appComponent.databaseProvider.get()
                .getOpenHelper().getReadableDatabase().query("SELECT COUNT(*) FROM " + table)) {
            // COUNT(*) always returns one row, so the first row holds the count, which is 0 for an
            // empty table.
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    static List<String> texts(MainActivity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Without a visitor only the texts are gathered.
        collect(view, texts, null);
        return texts;
    }

    static View find(MainActivity activity, String text) {
        List<View> found = new ArrayList<>();
        // The text list is discarded; only the visitor's matches count. contentEquals requires the
        // whole text to match.
        collect(activity.getWindow().getDecorView(), new ArrayList<>(), view -> {
            if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
                found.add(view);
            }
        });
        // Takes the first match in tree order and throws IndexOutOfBoundsException when no visible
        // view shows the text.
        View view = found.get(0);
        // the row of the list, whose click listener chooses the project
        while (!view.hasOnClickListeners()) {
            // Climbs one parent at a time until a view with a click listener is found.
            view = (View) view.getParent();
        }
        return view;
    }

    static void collect(View view, List<String> texts, java.util.function.Consumer<View> visitor) {
        // Invisible and gone views end the walk for their whole subtree, so callers see only what
        // can be on screen.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // The visitor sees each visible view before its children.
        if (visitor != null) {
            visitor.accept(view);
        }
        if (view instanceof TextView) {
            // Unlike AppStart, empty texts are kept.
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts, visitor);
            }
        }
    }
}
