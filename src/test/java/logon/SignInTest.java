/*
 * Before each test, this starts a BackendServer on a free port and points the app at it through
 * the bob.backend.url property. It makes default HTTPS connections trust the server's loopback
 * certificate and writes the active project. It then starts the Firebase init provider and builds
 * MainActivity. The tests sign in, wait on the navigation destination, and read the account and
 * stored token through the project's CardComponent. After each test the server is stopped and both
 * properties are cleared.
 */
package logon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.bratanix.android.bobapp.cardselection.SignedInApp.installBrowser;
import static com.bratanix.android.bobapp.cardselection.SignedInApp.signIn;
import static com.bratanix.android.bobapp.cardselection.SignedInApp.waitFor;

import android.content.Context;

import androidx.navigation.Navigation;
import androidx.test.core.app.ApplicationProvider;

import com.bratanix.android.bobapp.MainActivity;
import com.bratanix.android.bobapp.MyApplication;
import com.bratanix.android.bobapp.R;

import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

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
        // This must be set before BackendServer.start, since the server reads stubs.tokenSeconds
        // once in its constructor. Here tokens last 30 seconds instead of the server's default of
        // 600.
        System.setProperty("stubs.tokenSeconds", "30");
        // Port 0 lets the system pick a free port, and baseUrl reports the one bound.
        server = BackendServer.start(0);
        System.setProperty("bob.backend.url", server.baseUrl());
        // tls(false) gives a client context that trusts only the loopback key store. All default
        // HTTPS connections then accept the server's sign-in port.
        HttpsURLConnection.setDefaultSSLSocketFactory(BackendServer.tls(false).getSocketFactory());
        installBrowser();
        Context context = ApplicationProvider.getApplicationContext();
        // The project is written before the activity is built, and component() looks up the same
        // PROJECT.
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
        signIn(activity);
        waitFor(() -> destination() == R.id.expandActionView);
        AccountRepository accounts = component().accountRepositoryProvider.get();
        // After sign-in the stored account state is 2, while SettingsTest waits for 1 after
        // logout.
        assertEquals(2, accounts.getAccount().state);
        assertEquals("Erika", accounts.getAccount().firstName);
    }

    @Test
    public void refusedRefreshLeadsBackToLogon() throws Exception {
        signIn(activity);
        waitFor(() -> destination() == R.id.expandActionView);
        // the grant ends on the server: the next call's refresh is refused
        String token = component().preferencesStoreProvider.get().token.load();
        // Without a card parameter, the server's logoff only checks the contract id and revokes
        // the grant. Later calls with that grant's tokens get 401 TOKEN_INVALID_EXCEPTION.
        HttpURLConnection logoff = (HttpURLConnection) new URL(server.baseUrl() + "logoff?contractId="
                + component().accountRepositoryProvider.get().getAccount().accountId).openConnection();
        logoff.setRequestMethod("POST");
        logoff.setRequestProperty("Authorization", "Bearer " + token);
        logoff.setRequestProperty("apikey", component().appSettingsProvider.get().apiKey);
        assertEquals(200, logoff.getResponseCode());
        // the card list asks for the cards again when it comes back to the front
        controller.pause().resume();
        waitFor(() -> destination() == R.id.action_counter_item);
        // Besides leading back to logon, the refused refresh must leave sessionExpired set in the
        // preferences store.
        assertTrue(component().preferencesStoreProvider.get().sessionExpired);
    }

    /**
     * Resolves the project component anew on each call, through the application's AppComponent and
     * the fixed PROJECT.
     */
    private CardComponent component() throws Exception {
        MyApplication application = (MyApplication) activity.getApplication();
        return application.appComponent.bookingViewModelFactoryProvider.get().getProjectComponent(application.appComponent, PROJECT);
    }

    private int destination() {
        return Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId();
    }

}
