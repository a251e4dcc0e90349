/*
 * Starts the app against a stub backend server and signs it in by playing the browser that the
 * sign-in flow opens. The constructor returns only when the card list is shown. Before building
 * MainActivity, it points the backend URL property and the default TLS socket factory at the
 * server, registers a fake browser, stores the active project and starts the Firebase provider.
 * Helpers then find views by walking the visible view tree from the window's decor view. The
 * static signIn, installBrowser, waitFor and idleUntil are shared with other test classes.
 */
package com.bratanix.android.bobapp.cardselection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.test.core.app.ApplicationProvider;

import com.bratanix.android.bobapp.MainActivity;
import com.bratanix.android.bobapp.MyApplication;
import com.bratanix.android.bobapp.R;
import com.bratanix.android.bobapp.utils.views.HeadedCard;
import com.google.firebase.provider.FirebaseInitProvider;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

import net.openid.appauth.AuthorizationManagementActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import di.CardComponent;
import stubs.BackendServer;

/**
 * The app from its start, signed in against the backend replacement up to the card list; the test
 * plays the host's browser.
 */
public final class SignedInApp {
    /**
     * Written as the active project before start, and used to look up the project's component.
     */
    public static final String PROJECT = "westnetz";

    /**
     * Field initializers run before the constructor body, so the server is up and its baseUrl
     * readable there.
     */
    public final BackendServer server = BackendServer.start(0);
    public MainActivity activity;
    private final ActivityController<MainActivity> controller;

    public SignedInApp() throws Exception {
        // Set before the activity is built, so the app reaches the stub from its first request.
        System.setProperty("bob.backend.url", server.baseUrl());
        // HTTPS connections that set no factory of their own now use the stub's TLS context.
        HttpsURLConnection.setDefaultSSLSocketFactory(BackendServer.tls(false).getSocketFactory());
        installBrowser();
        Context context = ApplicationProvider.getApplicationContext();
        // commit writes synchronously, so the project id is in place before MainActivity is
        // created.
        context.getSharedPreferences("PROJECT_MANAGEMENT_SHARED_PREFS_NAME", 0).edit()
                .putString("KEY_PREFERENCES_ACTIVE_PROJECT_ID", PROJECT).commit();
        // Set up by hand so Firebase is initialized before the activity's setup runs.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.bratanix.android.bobapp.firebaseinitprovider");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        signIn(activity);
        // Sign-in ends on the card list, the expandActionView destination.
        waitFor(() -> destination() == R.id.expandActionView);
    }

    public void stop() {
        // Pause, stop and destroy run in that order, as the lifecycle requires.
        controller.pause().stop().destroy();
        server.stop();
        System.clearProperty("bob.backend.url");
    }

    public CardComponent component() throws Exception {
        MyApplication application = (MyApplication) activity.getApplication();
        // The project component for PROJECT, looked up through the application's component graph.
        return application.appComponent.bookingViewModelFactoryProvider.get().getProjectComponent(application.appComponent, PROJECT);
    }

    public NavController navController() {
        return Navigation.findNavController(activity, R.id.nav_host_fragment);
    }

    public int destination() {
        return navController().getCurrentDestination().getId();
    }

    /** Presses the button of the card with this name in the card list. */
    public void pressCardButton(String name) {
        // Only visible views are collected, so a hidden card is never matched. The first
        // HeadedCard whose title equals the name gets its actionButton pressed.
        List<View> cards = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), cards);
        for (View view : cards) {
            if (view instanceof HeadedCard && name.equals(((HeadedCard) view).title)) {
                view.findViewById(R.id.actionButton).performClick();
                return;
            }
        }
        throw new AssertionError("no card " + name);
    }

    /** Creates a card with this name through the last row of the card list. */
    public void createCard(String name) {
        // The placeholder row may not be on screen yet, so the helper waits for it before the
        // click.
        waitFor(() -> shown(R.id.placeholderView) != null);
        shown(R.id.placeholderView).performClick();
        // The click opened the creation dialog, which is the latest one Robolectric tracked.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.virtualCardInput)).setText(name);
        confirmDialog();
        // Returns only once the new name shows in the list, so callers can press its button at
        // once.
        waitFor(() -> texts().contains(name));
    }

    /** The first view on screen with this id, or null. */
    public View shown(int id) {
        List<View> views = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), views);
        // The walk is depth-first in child order, so that order decides which view counts as first
        // when ids repeat.
        return views.stream().filter(view -> view.getId() == id).findFirst().orElse(null);
    }

    /** Presses the confirming button of the dialog on screen. */
    public void confirmDialog() {
        // This helper does not wait and has no fallback button, so a dialog with content_space
        // must already be showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View button = dialog.findViewById(R.id.content_space);
        button.performClick();
        // Runs the work the click posted, so its effects are visible when this returns.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Button and EditText extend TextView, so their texts are included, in tree order.
     */
    public List<String> texts() {
        List<View> views = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), views);
        List<String> texts = new ArrayList<>();
        for (View view : views) {
            if (view instanceof TextView) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }

    /** Another device of the same user signs in and asks for the card: the card waits for it. */
    public void anotherDeviceAsksFor(String cardId) throws Exception {
        // Runs the sign-in code flow by hand with its own PKCE verifier, then uses that token to
        // ask for the card on this account's contract.
        String base = server.baseUrl();
        HttpURLConnection authorize = (HttpURLConnection) new URL(base + "authorize?client_id=bobapp-local&response_type=code"
                + "&scope=openid&code_challenge=other-device&redirect_uri=sampleapp://auth.example").openConnection();
        // Redirects are not followed, so the code can be read from the Location header of the
        // authorize reply.
        authorize.setInstanceFollowRedirects(false);
        String code = Uri.parse(authorize.getHeaderField("Location")).getQueryParameter("code");
        // The verifier repeats the challenge sent above, as the plain PKCE method requires when no
        // method is named.
        String form = "client_id=bobapp-local&grant_type=authorization_code&code_verifier=other-device"
                + "&redirect_uri=sampleapp://auth.example&code=" + Uri.encode(code);
        HttpURLConnection token = (HttpURLConnection) new URL(base + "token").openConnection();
        token.setDoOutput(true);
        token.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        token.getOutputStream().write(form.getBytes("UTF-8"));
        String reply = new String(token.getInputStream().readAllBytes(), "UTF-8");
        // The regular expression keeps only the first capture, the value of access_token in the
        // JSON reply.
        String accessToken = reply.replaceAll(".*\"access_token\"\\s*:\\s*\"([^\"]+)\".*", "$1");
        HttpURLConnection request = (HttpURLConnection) new URL(base + "card/request?contractId="
                + component().accountRepositoryProvider.get().getAccount().accountId + "&card=" + cardId).openConnection();
        request.setRequestMethod("PUT");
        request.setRequestProperty("Authorization", "Bearer " + accessToken);
        request.setRequestProperty("apikey", component().appSettingsProvider.get().apiKey);
        // Anything but 200 fails the test, so the card is known to be waiting for the other
        // device.
        assertEquals(200, request.getResponseCode());
    }

    /** Waits for the authorization request, loads it as the browser does and hands the redirect back. */
    public static void signIn(Activity activity) throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        // The sign-in starts AppAuth's management activity for a result, and the test waits until
        // that start is recorded.
        waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(2, started.requestCode);
        ActivityController<AuthorizationManagementActivity> management =
                Robolectric.buildActivity(AuthorizationManagementActivity.class, started.intent).setup();
        Intent browser = shadowOf(management.get()).getNextStartedActivity();
        HttpURLConnection authorize = (HttpURLConnection) new URL(browser.getData().toString()).openConnection();
        authorize.setInstanceFollowRedirects(false);
        // The stub answers with a 302, whose Location is the app's redirect carrying the code.
        assertEquals(302, authorize.getResponseCode());
        Uri redirect = Uri.parse(authorize.getHeaderField("Location"));
        // Handing the redirect back as a new intent and resuming lets AppAuth finish the exchange
        // and set RESULT_OK.
        management.newIntent(AuthorizationManagementActivity.createResponseHandlingIntent(activity, redirect)).resume();
        assertEquals(Activity.RESULT_OK, shadowOf(management.get()).getResultCode());
        // MainActivity receives the management activity's result intent as if that activity had
        // returned.
        shadow.receiveResult(started.intent, Activity.RESULT_OK, shadowOf(management.get()).getResultIntent());
    }

    /** The host's browser, which AppAuth looks up among the installed packages. */
    public static void installBrowser() {
        Context context = ApplicationProvider.getApplicationContext();
        // A package with a signature and a resolve entry for browsable VIEW intents on http and
        // https let the lookup find a browser.
        PackageInfo browser = new PackageInfo();
        browser.packageName = "org.example.browser";
        browser.signatures = new Signature[]{new Signature("00")};
        shadowOf(context.getPackageManager()).installPackage(browser);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = browser.packageName;
        info.activityInfo.name = "Browser";
        info.filter = new IntentFilter(Intent.ACTION_VIEW);
        info.filter.addCategory(Intent.CATEGORY_BROWSABLE);
        info.filter.addDataScheme("http");
        info.filter.addDataScheme("https");
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW)
                .addCategory(Intent.CATEGORY_BROWSABLE).setData(Uri.fromParts("http", "", null)), info);
    }

    /** Runs the main looper while the app's threads work, until the condition holds (at most 20 s). */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is 20000 ms from entry. A condition already true on entry returns at once
        // without running the looper.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            try {
                // The 20 ms pause lets the app's background threads progress between looper runs.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Interruption becomes unchecked, so callers need no throws clause for it.
                throw new IllegalStateException(e);
            }
        }
    }

    /** Like waitFor, but runs the main looper before each check, so it runs at least once. */
    public static void idleUntil(int seconds, BooleanSupplier condition) {
        // Long arithmetic: 20 seconds gives a 20000 ms deadline.
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked only after the condition, so the final overdue pass still
            // gets one last check.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in " + seconds + " s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Depth-first, each view is added before its children. A view that is not VISIBLE is skipped
     * with its whole subtree, so texts, shown and pressCardButton never see hidden content.
     */
    private static void collect(View view, List<View> views) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        views.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), views);
            }
        }
    }
}
