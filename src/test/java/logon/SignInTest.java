package logon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Looper;

import androidx.navigation.Navigation;
import androidx.test.core.app.ApplicationProvider;

import com.bratanix.android.bobapp.MainActivity;
import com.bratanix.android.bobapp.MyApplication;
import com.bratanix.android.bobapp.R;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

import com.google.firebase.provider.FirebaseInitProvider;

import net.openid.appauth.AuthorizationManagementActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import account.AccountRepository;
import di.CardComponent;
import stubs.BackendServer;

/**
 * Sign-in from the app's start against the backend replacement; the test plays the host's browser.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private static final String PROJECT = "westnetz";

    private BackendServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        System.setProperty("stubs.tokenSeconds", "30");
        server = BackendServer.start(0);
        System.setProperty("bob.backend.url", server.baseUrl());
        HttpsURLConnection.setDefaultSSLSocketFactory(BackendServer.tls(false).getSocketFactory());
        installBrowser();
        Context context = ApplicationProvider.getApplicationContext();
        context.getSharedPreferences("PROJECT_MANAGEMENT_SHARED_PREFS_NAME", 0).edit()
                .putString("KEY_PREFERENCES_ACTIVE_PROJECT_ID", PROJECT).commit();
        // the system starts the manifest's content providers before the app's activities
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.bratanix.android.bobapp.firebaseinitprovider");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty("bob.backend.url");
        System.clearProperty("stubs.tokenSeconds");
    }

    @Test
    public void signInStoresTheAccountAndLeadsToTheCardList() throws Exception {
        signIn();
        waitFor(() -> destination() == R.id.listCard);
        AccountRepository accounts = component().accountRepositoryProvider.get();
        assertEquals(2, accounts.getAccount().state);
        assertEquals("Erika", accounts.getAccount().firstName);
    }

    @Test
    public void refusedRefreshLeadsBackToLogon() throws Exception {
        signIn();
        waitFor(() -> destination() == R.id.listCard);
        // the grant ends on the server: the next call's refresh is refused
        String token = component().preferencesStoreProvider.get().token.load();
        HttpURLConnection logoff = (HttpURLConnection) new URL(server.baseUrl() + "logoff?contractId="
                + component().accountRepositoryProvider.get().getAccount().accountId).openConnection();
        logoff.setRequestMethod("POST");
        logoff.setRequestProperty("Authorization", "Bearer " + token);
        logoff.setRequestProperty("apikey", component().appSettingsProvider.get().apiKey);
        assertEquals(200, logoff.getResponseCode());
        // the card list asks for the cards again when it comes back to the front
        controller.pause().resume();
        waitFor(() -> destination() == R.id.logon_fragment);
        assertTrue(component().preferencesStoreProvider.get().sessionExpired);
    }

    /** Waits for the authorization request, loads it as the browser does and hands the redirect back. */
    private void signIn() throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(2, started.requestCode);
        ActivityController<AuthorizationManagementActivity> management =
                Robolectric.buildActivity(AuthorizationManagementActivity.class, started.intent).setup();
        Intent browser = shadowOf(management.get()).getNextStartedActivity();
        HttpURLConnection authorize = (HttpURLConnection) new URL(browser.getData().toString()).openConnection();
        authorize.setInstanceFollowRedirects(false);
        assertEquals(302, authorize.getResponseCode());
        Uri redirect = Uri.parse(authorize.getHeaderField("Location"));
        management.newIntent(AuthorizationManagementActivity.createResponseHandlingIntent(activity, redirect)).resume();
        assertEquals(Activity.RESULT_OK, shadowOf(management.get()).getResultCode());
        shadow.receiveResult(started.intent, Activity.RESULT_OK, shadowOf(management.get()).getResultIntent());
    }

    private CardComponent component() throws Exception {
        MyApplication application = (MyApplication) activity.getApplication();
        return application.appComponent.bookingViewModelFactoryProvider.get().getProjectComponent(application.appComponent, PROJECT);
    }

    private int destination() {
        return Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId();
    }

    /** The host's browser, which AppAuth looks up among the installed packages. */
    private static void installBrowser() {
        Context context = ApplicationProvider.getApplicationContext();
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

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
