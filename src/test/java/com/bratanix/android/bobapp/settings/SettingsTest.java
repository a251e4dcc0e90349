/*
 * Before each test, this builds a signed-in app and waits for a card named Zweitkarte. It then
 * creates and presses a new card, confirms a dialog, and switches the bottom navigation to the
 * settings tab. The tests click rows found by their visible text through clickText. They wait on
 * the navigation destination or on stored state, then check the preferences, the account and the
 * server's answer. waitFor guards every step that depends on asynchronous work.
 */
package com.bratanix.android.bobapp.settings;

import static com.bratanix.android.bobapp.cardselection.SignedInApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;

import com.bratanix.android.bobapp.R;
import com.bratanix.android.bobapp.cardselection.SignedInApp;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The settings tab of a signed-in account with its card: logout and the About row.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private SignedInApp app;

    @Before
    public void start() throws Exception {
        app = new SignedInApp();
        // The card list must show Zweitkarte before a new card is created, so creation runs
        // against a loaded list.
        waitFor(() -> app.texts().contains("Zweitkarte"));
        app.createCard("Neue Karte");
        app.pressCardButton("Neue Karte");
        app.confirmDialog();
        // Pressing the new card and confirming must reach destination action_description before
        // the bottom navigation is switched.
        waitFor(() -> app.destination() == R.id.action_description);
        ((BottomNavigationView) app.activity.findViewById(R.id.bottom_nav_view)).setSelectedItemId(R.id.settingsFragment);
        // The tests look up view_logout and preferences_layout by id right away, so setup waits
        // until the settings screen has built them.
        waitFor(() -> app.activity.findViewById(R.id.view_logout) != null);
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void logoutLogsOffClearsTheAccountAndOpensTheLogon() throws Exception {
        // The token is read before logout because it is replayed afterwards, to check that the
        // server refuses it.
        String token = app.component().preferencesStoreProvider.get().token.load();

        app.activity.findViewById(R.id.view_logout).performClick();
        app.confirmDialog();
        waitFor(() -> app.destination() == R.id.action_counter_item);
        assertTrue(app.navController().getCurrentBackStackEntry().getArguments().getBoolean("userJustLoggedOut"));
        // Any exception from getAccount is rethrown unchecked, so the lambda needs no throws
        // clause. The wait ends once the stored account's state is 1.
        waitFor(() -> {
            try {
                return app.component().accountRepositoryProvider.get().getAccount().state == 1;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // The real apikey is sent with the old token, so the 401 comes from the token. The server
        // checks the bearer token before the contract id, so the placeholder "x" is never reached.
        HttpURLConnection cards = (HttpURLConnection) new URL(app.server.baseUrl() + "cards?contractId=x").openConnection();
        cards.setRequestProperty("Authorization", "Bearer " + token);
        cards.setRequestProperty("apikey", app.component().appSettingsProvider.get().apiKey);
        assertEquals(401, cards.getResponseCode());
    }

    @Test
    public void theAboutRowShowsVersionDeviceAndSdkLevel() {
        View row = app.activity.findViewById(R.id.preferences_layout);
        clickText(row, app.activity.getString(R.string.settings_title_about));
        waitFor(() -> app.destination() == R.id.aboutFragment);
        // The About texts arrive asynchronously. The test waits for the SDK level first, then
        // checks the version "1.0" and Build.MODEL in the same text list.
        waitFor(() -> app.texts().contains(String.valueOf(Build.VERSION.SDK_INT)));
        assertTrue(app.texts().contains("1.0"));
        assertTrue(app.texts().contains(Build.MODEL));
    }

    @Test
    public void userSettingsRowOpensTheResetThatShowsAllTipsAgain() throws Exception {
        SharedPreferences tips = app.component().displayPreferencesProvider.get().preferences;
        String boardingNowTip = "PREFIX_OPTION_NOT_TO_DISPLAY_AGAIN_OPTION_BORDING_NOW";
        // commit writes synchronously, so the hidden-tip flag is in place before the row is
        // clicked.
        tips.edit().putBoolean(boardingNowTip, true).commit();

        clickText(app.activity.findViewById(R.id.preferences_layout), app.activity.getString(R.string.user_settings_subtitle));
        waitFor(() -> app.destination() == R.id.userSettingsFragment);
        assertEquals(SignedInApp.PROJECT, app.navController().getCurrentBackStackEntry().getArguments().getString("projectId"));
        waitFor(() -> app.texts().contains(app.activity.getString(R.string.user_settings_reset_tips)));
        clickText(app.activity.findViewById(R.id.preferences_layout), app.activity.getString(R.string.user_settings_reset_tips));
        // getBoolean with default true gives false only when the key exists and is false. So the
        // reset must write false here; a removed key would not end the wait.
        waitFor(() -> !tips.getBoolean(boardingNowTip, true));

        // Going back from user settings must land on the settings destination again.
        app.activity.onBackPressed();
        waitFor(() -> app.destination() == R.id.settingsFragment);
    }

    /**
     * Walks the view tree depth first and clicks every TextView whose text equals the given one
     * exactly, not only the first. Each click goes to the nearest view with a click listener,
     * starting at the TextView itself and going up through its parents. If none up the tree has a
     * listener, the walk leaves the view tree and throws.
     */
    private static void clickText(View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            View clickable = view;
            while (!clickable.hasOnClickListeners()) {
                clickable = (View) clickable.getParent();
            }
            clickable.performClick();
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                clickText(((android.view.ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
