package com.bratanix.android.bobapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.bratanix.android.bobapp.cardselection.SignedInApp.waitFor;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.google.firebase.provider.FirebaseInitProvider;
import org.robolectric.shadows.ShadowToast;

import com.bratanix.android.bobapp.MainActivity;
import com.bratanix.android.bobapp.MyApplication;
import com.bratanix.android.bobapp.R;

import stubs.BackendServer;

/**
 * The app's start against the backend replacement: project selection, project initialization,
 * the stored project and the exit on back.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {
    static BackendServer server;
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
        System.setProperty("bob.backend.url", server.baseUrl());
    }

    @Test
    public void firstStartListsBothProjectsAndTheChosenOneIsInitialized() {
        MainActivity activity = start();
        waitFor(() -> texts(activity).contains("Westnetz") && texts(activity).contains("Ostnetz"));
        assertEquals(R.id.projectSelectionFragment, destination(activity));

        find(activity, "Westnetz").performClick();
        waitFor(() -> destination(activity) == R.id.logon_fragment);
        assertEquals("westnetz", projectPrefs().getString("KEY_PREFERENCES_ACTIVE_PROJECT_ID", null));
        assertTrue(rows(activity, "Stop") > 0);
        assertTrue(rows(activity, "Zone") > 0);
    }

    @Test
    public void storedProjectIsInitializedWithoutSelection() {
        projectPrefs().edit().putString("KEY_PREFERENCES_ACTIVE_PROJECT_ID", "ostnetz").commit();
        MainActivity activity = start();
        waitFor(() -> destination(activity) == R.id.logon_fragment);
        assertFalse(visited.contains(R.id.projectSelectionFragment));
        assertTrue(visited.contains(R.id.projectInitializationFragment));
    }

    @Test
    public void unreachableBackendShowsTheRetry() {
        System.setProperty("bob.backend.url", "http://127.0.0.1:9/");
        projectPrefs().edit().putString("KEY_PREFERENCES_ACTIVE_PROJECT_ID", "westnetz").commit();
        MainActivity activity = start();
        String text = activity.getString(R.string.project_initialization_error_server);
        waitFor(() -> texts(activity).contains(text));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.retry_view).getVisibility());
    }

    @Test
    public void backOnTheMainScreenAsksBeforeLeaving() {
        MainActivity activity = start();
        waitFor(() -> destination(activity) == R.id.projectSelectionFragment);
        activity.navController.navigate(R.id.deepLinkEntry);
        waitFor(() -> destination(activity) == R.id.nav_home);

        activity.onBackPressed();
        assertTrue(texts(ShadowToast.getLatestToast().getView()).contains(activity.getString(R.string.app_toast_message)));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    MainActivity start() {
        // the system starts the manifest's content providers before the app's activities
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.bratanix.android.bobapp.firebaseinitprovider");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity activity = controller.get();
        activity.navController.addOnDestinationChangedListener((navController, destination, arguments) -> visited.add(destination.getId()));
        controller.start().postCreate(null).resume().visible();
        return activity;
    }

    static Context projectPrefsContext() {
        return ApplicationProvider.getApplicationContext();
    }

    static android.content.SharedPreferences projectPrefs() {
        return projectPrefsContext().getSharedPreferences("PROJECT_MANAGEMENT_SHARED_PREFS_NAME", 0);
    }

    static int destination(MainActivity activity) {
        return activity.navController.getCurrentDestination().getId();
    }

    static int rows(MainActivity activity, String table) {
        try (Cursor cursor = ((MyApplication) activity.getApplication()).appComponent.databaseProvider.get()
                .getOpenHelper().getReadableDatabase().query("SELECT COUNT(*) FROM " + table)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    static List<String> texts(MainActivity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts, null);
        return texts;
    }

    static View find(MainActivity activity, String text) {
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), new ArrayList<>(), view -> {
            if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
                found.add(view);
            }
        });
        View view = found.get(0);
        // the row of the list, whose click listener chooses the project
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    static void collect(View view, List<String> texts, java.util.function.Consumer<View> visitor) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (visitor != null) {
            visitor.accept(view);
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts, visitor);
            }
        }
    }
}
