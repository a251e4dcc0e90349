/*
 * Hosts the app's navigation graph, ties it to a bottom navigation bar and a custom action bar,
 * and reacts to project-scoped events. onCreate gets the event bus, project repository and
 * per-project component factory from the application component, and reads the active project into
 * currentProject. onStart and onStop then register this activity on the bus and start or stop that
 * project's OnlineStatusManager and connectivity receiver. switchProject moves that pair from the
 * old project to the new one. Subscriber methods drop events for any other project and navigate to
 * logon, home or card-list destinations with a projectId argument.
 */
package com.bratanix.android.bobapp;

import app.shared.AppUtils;

import api.BookingTask;

import app.holders.AccountStateErrorEvent;
import app.holders.AccountUnsetEvent;
import app.holders.CardUnsetEvent;
import app.holders.CardSelectionEvent;
import app.holders.ContractNotActiveEvent;
import app.holders.ContractNotFoundEvent;
import app.holders.LocationPermissionResultEvent;
import app.holders.SessionExpiredEvent;

import project.AppSettings;
import project.ActiveProjectProvider;

import app.ui2.ViewIds;

import factory.BookingViewModelFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import di.AppComponent;

import app.ui3.NavigationItemListener;

import app.ui.util.ActivityUtils;

import account.logon.AccountLogonFragmentArgs;

import cardselection.ui.CardListFragmentArgs;

import app.ui.ClickHandler;

import app.selsania.view.AppEventHandler;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import network.OnlineStatusManager;
import network.NetworkChangeReceiver;

import online.OnlineStatusEvent;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.bratanix.android.bobapp.common.exceptions.InternalErrorException;
import com.bratanix.android.bobapp.common.exceptions.NoCurrentActiveProjectException;
import com.bratanix.android.bobapp.common.exceptions.ProjectNotFoundException;
import com.bratanix.android.common.ui.view.customtoast.CustomToast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.navigation2.NavMenuSelector;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

/**
 * onStart, onStop and every subscriber use eventBus and projectRepository without null checks, so
 * they rely on onCreate having found a MyApplication and filled those fields.
 */
public class MainActivity extends AppCompatActivity {

    private static final String TAG = "MainActivity";

    public static final int INITIAL_STATE = 0;
    /**
     * Set in onCreate from the nav_host_fragment view; onActivityResult, onBackPressed's pop and
     * every session subscriber navigate through this field.
     */
    public NavController navController;

    /**
     * Shows the online status on this activity; onStart passes the manager's last status code to
     * it and onOnlineStatusChangeReceived passes each new one.
     */
    public final AppUtils notificationHelper = new AppUtils(3);
    /**
     * This and the next two fields are filled from AppComponent in onCreate and stay null when the
     * application is not a MyApplication.
     */
    public EventBus eventBus;
    public AppSettings currentProject;
    public ActiveProjectProvider projectRepository;
    /**
     * Used in this class only to look up a project's component by projectId, in the three getters
     * below.
     */
    public BookingViewModelFactory projectResolver;
    /**
     * Cached per currentProject: created lazily in onStart or onStop, replaced in switchProject
     * while on the bus, and set to null there while off the bus so the next onStart rebuilds it.
     */
    public OnlineStatusManager onlineStatusManager;
    /**
     * Read by onBackPressed on a main screen: false means the press only shows the exit toast,
     * true means the press finishes the task.
     */
    public boolean backPressedOnce = false;

    // ActionBar ------------------------------------------------------------------------------/

    public final void updateActionBar(boolean withBottomNavBar, String tbTitle, boolean syncRotateImage) {

        // Nothing happens when no support action bar is set, so this only works after onCreate has
        // called setSupportActionBar.
        ActionBar actionBar = this.getSupportActionBar();

        if (actionBar != null) {
            // Show or hide the action bar
            if (withBottomNavBar) {
                actionBar.show();
            } else {
                actionBar.hide();
            }

            // Setup up and down arrows
            if (syncRotateImage) {
                actionBar.setCustomView(R.layout.up_arrow_android);
            } else {
                actionBar.setCustomView(R.layout.down_arrow_android);
            }

            // Read after setCustomView so the lookups below hit the freshly inflated layout; both
            // views are optional, and a null tbTitle leaves the layout's own title text in place.
            View mActionBarDecorView = getSupportActionBar().getCustomView();

            // Setup the title
            if (tbTitle!=null && mActionBarDecorView.findViewById(R.id.tb_title) != null) {
                TextView tbTitleTv = mActionBarDecorView.findViewById(R.id.tb_title);
                tbTitleTv.setText(tbTitle);
            }

            // Handle the custom arrow listener
            if( mActionBarDecorView.findViewById(R.id.btn_up_arrow) != null) {
                // A new ClickHandler is attached on every call because setCustomView replaced the
                // previous view along with its listener.
                mActionBarDecorView.findViewById(R.id.btn_up_arrow).setOnClickListener(new ClickHandler(1, this));
            }
        }
    }

    // NavBar setup ---------------------------------------------------------------------------/

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the layout inflates under the no-action-bar
        // theme; the Toolbar below then takes the action bar's place.
        setTheme(R.style.AppTheme_NoActionBar);
        setContentView(R.layout.app_activity_main);

        // Can only run after setContentView, because the nav host view must already exist in the
        // layout.
        navController = Navigation.findNavController(this, R.id.nav_host_fragment);

        // BottomNavBar ---------------------------------------------------------------------/

        BottomNavigationView bottomNavigationView = findViewById(R.id.bottom_nav_view);

        // Bind the bottomNavBar items to the navigation controller
        bottomNavigationView.setOnItemSelectedListener(new AppEventHandler(9, navController));
        // Two destination listeners run on each destination change: NavMenuSelector holds the
        // bottom bar only through a WeakReference, while NavigationItemListener holds it directly.
        navController.addOnDestinationChangedListener(
                new NavMenuSelector(
                        new WeakReference<>(
                                bottomNavigationView),
                                navController));

        if (navController != null) {
            navController.addOnDestinationChangedListener(new NavigationItemListener(bottomNavigationView));
        }

        // TOP ActionBar --------------------------------------------------------------------/

        Toolbar mToolbar = findViewById(R.id.tb_main);
        // Must come before getSupportActionBar, which would otherwise return null and skip all of
        // the setup below.
        setSupportActionBar(mToolbar);

        ActionBar actionBar = getSupportActionBar();
        // Configure the custom action bar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayUseLogoEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            // Only the custom view is shown, so the title and arrows come entirely from the
            // layouts chosen in updateActionBar.
            actionBar.setDisplayShowCustomEnabled(true);

            // Initial state: bar shown, the layout's default title kept, down-arrow layout.
            this.updateActionBar(true, null, false);
        }

        // Coordinator ----------------------------------------------------------------------/

        // Dependency injection
        if (getApplication() instanceof MyApplication) {
            // The three singletons come from the application-wide component; project-specific
            // objects are fetched later through projectResolver.
            AppComponent appComponent = ((MyApplication) this.getApplication()).appComponent;
            eventBus = appComponent.eventBusProvider.get();
            projectRepository = appComponent.projectRepositoryProvider.get();
            projectResolver = appComponent.bookingViewModelFactoryProvider.get();
        }


        // With no active project, currentProject stays null. That turns off the online status work
        // in onStart and onStop and makes every session subscriber ignore its event.
        try {
            currentProject = projectRepository.getActiveProject();
        } catch (NoCurrentActiveProjectException e) {
            currentProject = null;
        }

        // Lets content draw under a transparent status bar: translucency is cleared, the window
        // paints system bar backgrounds itself, and the layout extends to full screen.
        Window w = getWindow();
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        w.setStatusBarColor(Color.TRANSPARENT);

        // Dynamic link handling -------------------------------------------------------------/

        FirebaseDynamicLinks dynamicLinks;
        // Takes the dynamic links component from the default FirebaseApp; FirebaseApp.getInstance
        // throws IllegalStateException if Firebase has not been initialised.
        synchronized (FirebaseDynamicLinks.class) {
            FirebaseApp firebaseApp = FirebaseApp.getInstance();
            dynamicLinks = firebaseApp.get(FirebaseDynamicLinks.class);
        }

        // The resolve task starts from the intent's data string; a link already parcelled into the
        // intent gives a task that has already completed, so the listeners below fire without a
        // lookup.
        Task<PendingDynamicLinkData> t = dynamicLinks.getDynamicLink(getIntent());

        // Success and failure listeners, bound to this activity's lifecycle
        t.addOnSuccessListener(this, new AppEventHandler(6, this));
        // A failed lookup is only logged, and the activity carries on without a link.
        t.addOnFailureListener(this, e -> Log.w(TAG, "getDynamicLink:onFailure", e));
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Guarded because onStart runs again after each onStop, and EventBus throws if the same
        // subscriber registers twice.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }

        // Update the view depending on the project state
        if (currentProject != null) {
            try {
                // Reuses a manager cached by an earlier onStart or by switchProject, so the
                // project component is only asked once for each cached lifetime.
                if (onlineStatusManager == null) {
                    onlineStatusManager = getOnlineStatusManager(currentProject);
                }
                onlineStatusManager.start();

                // Show the last known online status
                int statusCode = onlineStatusManager.statusCode;
                // A code of 0 is skipped, so the helper only hears about a non-zero last status.
                if (statusCode != 0) {
                    notificationHelper.updateOnlineStatus(this, statusCode);
                }

                // Register the network change receiver
                NetworkChangeReceiver networkChangeReceiver = this.getNetworkChangeReceiver(currentProject);
                IntentFilter filter = new IntentFilter();
                // onStop and switchProject later unregister by asking the project component for
                // the receiver again, so they depend on that provider returning this same
                // instance.
                filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                this.registerReceiver(networkChangeReceiver, filter);
            } catch (InternalErrorException e) {

                // If the project component cannot be resolved, the error is logged and the
                // activity runs without online status tracking until the next start.
                Log.e(TAG, "Error while trying to activate the OnlineStatusManager");
            }
        }
    }

    @Override
    public final void onStop() {

        // Unregistering first means no subscriber method runs while the activity is stopped.
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }

        if (currentProject != null) {
            try {

                // If no manager is cached, one is resolved here only so that it can be stopped.
                if (onlineStatusManager == null) {
                    onlineStatusManager = getOnlineStatusManager(currentProject);
                }

                onlineStatusManager.stop();
                this.unregisterReceiver(this.getNetworkChangeReceiver(currentProject));

            } catch (InternalErrorException e) {

                Log.e(TAG, "Error while trying to activate the OnlineStatusManager");
            }
        }
        // super.onStop runs last, after this activity's own teardown.
        super.onStop();
    }

    // Project switching ---------------------------------------------------------------------------/

    /**
     * Called when the user might have switched the project.
     */
    public final void switchProject(AppSettings nextProject) {

        // Disable the old online status manager
        if (currentProject != null
                && !currentProject.equals(nextProject)
                && eventBus.isRegistered(this)) {
            // Teardown happens only when the project really changes and the activity is started
            // (registered on the bus); in any other case this activity has nothing running for the
            // old project.
            try {
                // Falls back to the old project's component when no manager is cached.
                OnlineStatusManager oldOnlineStatusManager = onlineStatusManager != null
                        ? onlineStatusManager
                        : getOnlineStatusManager(currentProject);

                oldOnlineStatusManager.stop();
                this.unregisterReceiver(this.getNetworkChangeReceiver(currentProject));

            } catch (InternalErrorException e) {

                Log.e(TAG, "Unable to deactivate the old OnlineStatusManager/NetworkChangeReceiver", e);
            }
        }

        try {
            // Replaced even if the teardown above failed and only logged.
            currentProject= nextProject;

            // While stopped, currentProject is updated and the cached manager is dropped; onStart
            // then creates and starts the manager for the new project and registers the receiver.
            if (eventBus.isRegistered(this)) {
                // Resolved anew from the new project's component and stored, replacing the
                // previously cached manager.
                this.onlineStatusManager =  getOnlineStatusManager(currentProject);
                this.onlineStatusManager.start();

                // Register the network change receiver
                NetworkChangeReceiver networkChangeReceiver = this.getNetworkChangeReceiver(nextProject);
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                this.registerReceiver(networkChangeReceiver, filter);
            } else {
                this.onlineStatusManager = null;
            }

        } catch (InternalErrorException e) {
            Log.e(TAG, "Unable to start the OnlineStatusManager/NetworkChangeReceiver", e);
        }
    }

    /**
     * Resolves the component for nextProject.projectId and returns its network change receiver. A
     * ProjectNotFoundException surfaces wrapped in InternalErrorException, and a null nextProject
     * throws NullPointerException.
     */
    public final NetworkChangeReceiver getNetworkChangeReceiver(AppSettings nextProject) throws InternalErrorException {
        if (!(getApplication() instanceof MyApplication)) {
            throw new InternalErrorException("Defensive programming. Should never happen");
        }

        try {
            var projectComponent = projectResolver.getProjectComponent(((MyApplication) getApplication()).appComponent, nextProject.projectId);
            return projectComponent.networkChangeReceiverProvider.get();
        } catch (ProjectNotFoundException e) {
            throw new InternalErrorException(e);
        }
    }

    /**
     * Same lookup as getNetworkChangeReceiver, but the manager comes from the component's
     * httpClientProvider.
     */
    public final OnlineStatusManager getOnlineStatusManager(AppSettings nextProject) throws InternalErrorException {
        if (!(getApplication() instanceof MyApplication)) {
            throw new InternalErrorException("Defensive programming. Should never happen");
        }

        try {
            var projectComponent = projectResolver.getProjectComponent(((MyApplication) getApplication()).appComponent, nextProject.projectId);
            return projectComponent.httpClientProvider.get();
        } catch (ProjectNotFoundException e) {
            throw new InternalErrorException(e);
        }
    }

    /**
     * Same lookup again, returning the project's ListenerRegistry, which
     * onOnlineStatusChangeReceived may resume.
     */
    public final registry.ListenerRegistry getProjectState(AppSettings nextProject) throws InternalErrorException {
        if (!(getApplication() instanceof MyApplication)) {
            throw new InternalErrorException("Defensive programming. Should never happen");
        }

        try {
            var projectComponent = projectResolver.getProjectComponent(((MyApplication) getApplication()).appComponent, nextProject.projectId);
            return projectComponent.listenerRegistryProvider.get();
        } catch (ProjectNotFoundException e) {
            throw new InternalErrorException(e);
        }
    }

    // RequestCode ----------------------------------------------------------------------------/

    /**
     * Called when the activity is re-entered after the login request has finished (could be
     * success or not).
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Login request
        if (requestCode == 2) {

            // Without a controller, or without an active project, the user only sees the generic
            // error and stays where they are.
            if (navController != null) {

                try {
                    // Read from the repository at result time rather than from currentProject.
                    String projectId = projectRepository.getActiveProject().projectId;
                    HashMap<String, Object> arguments = new HashMap<>();
                    // A null projectId throws IllegalArgumentException, which this method does not
                    // catch.
                    if (projectId == null) {
                        throw new IllegalArgumentException("Argument \"projectId\" is marked as non-null but was passed a null value.");
                    }
                    arguments.put("projectId", projectId);
                    // 0 is Activity.RESULT_CANCELED, so a cancelled login passes true; any other
                    // code, such as RESULT_OK (-1), passes false.
                    arguments.put("loginProcessUserCancelled", resultCode == 0);
                    // The raw result intent, possibly null, goes on to the logon fragment
                    // unchanged.
                    arguments.put("authorizationResultIntent", data);
                    navController.navigate(R.id.logon_fragment,
                                    new AccountLogonFragmentArgs(arguments).toBundle(), null);

                } catch (NoCurrentActiveProjectException e) {
                    ActivityUtils.showError(this, this.getString(R.string.app_brut_error));
                }
            } else {
                ActivityUtils.showError(this, this.getString(R.string.app_brut_error));
            }

        } else {
            // Call super for other actions
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onBackPressed() {

        // Starts false, so a missing nav host or current destination falls through to the exit
        // handling.
        boolean navigateBack = false;
        try {

            // Looked up into a local that shadows the field; the pop below goes through the field.
            NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
            // Check if we are in the main screen
            if (navController.getCurrentDestination() != null) {
                boolean isMainScreen = false;
                // Linear scan of ViewIds.mainScreenIds; for example, when the current
                // destination's id is in that array, navigateBack stays false and the press counts
                // toward exiting.
                for (int id : ViewIds.mainScreenIds) {
                    if (navController.getCurrentDestination().getId() == id) {
                        isMainScreen = true;
                        break;
                    }
                }
                navigateBack = !isMainScreen;
            }
        } catch (IllegalArgumentException e) {
            // No navigation host: handled like the main screen
        }

        if (navigateBack) {
            // Pops one destination and leaves backPressedOnce unchanged.
            navController.popBackStack();
        } else if (!backPressedOnce) {

            // Request to finish the app if it's already been requested
            this.backPressedOnce = true;

            // Notify the user to click again to exit
            int undefinedInt = -1;
            CustomToast.makeToast(this, this.getString(R.string.app_toast_message),
                    Toast.LENGTH_SHORT, undefinedInt, R.color.bobozShade)
                    .show();

            // The BookingTask built with this activity is posted to the calling thread's looper
            // (the main thread here) and runs 2000 ms later.
            new Handler().postDelayed(
                    new BookingTask(3, this), 2000);

        } else {
            // Reached on a main-screen press while backPressedOnce is still true.
            this.finishAndRemoveTask();
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////// User session EventBus listeners //////////////////////////////
    /////////// Rule: Only process events for the corresponding project to manage

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountVerificationDetectedCardUnsetReceived(CardUnsetEvent e) {
        // If the project is the one accepted
        if (currentProject != null && currentProject.equals(e.inner)) {
            // The projectId is copied through a second map into a Bundle under the key projectId,
            // which is the only argument the home graph gets.
            String projectId = currentProject.projectId;
            HashMap<String, Object> arguments = new HashMap<>();
            if (projectId == null) {
                throw new IllegalArgumentException("Argument \"projectId\" is marked as non-null but was passed a null value.");
            }
            arguments.put("projectId", projectId);
            HashMap<String, Object> argumentsCopy = new HashMap<>();
            argumentsCopy.putAll(arguments);
            Bundle bundle = new Bundle();
            if (argumentsCopy.containsKey("projectId")) {
                bundle.putString("projectId", (String) argumentsCopy.get("projectId"));
            }
            // NavController.navigate throws IllegalArgumentException if the destination is not
            // reachable from the current one; that exception is not caught here.
            navController.navigate(R.id.nav_home_graph, bundle, null);
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread whatever thread posted it, which the
     * navigation calls here need; the other subscribers use the same mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountVerificationDetectedAccountUnsetReceived(AccountUnsetEvent e) {
        // If the project is the one accepted
        if (currentProject != null && currentProject.equals(e.inner)) {
            String projectId = currentProject.projectId;
            HashMap<String, Object> arguments = new HashMap<>();
            if (projectId == null) {
                throw new IllegalArgumentException("Argument \"projectId\" is marked as non-null but was passed a null value.");
            }
            arguments.put("projectId", projectId);
            // Sends the user to logon with only projectId; unlike onActivityResult, neither the
            // cancel flag nor a result intent is set.
            navController.navigate(R.id.logon_fragment,
                    new AccountLogonFragmentArgs(arguments).toBundle(),
                    null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContractNotActiveReceived(ContractNotActiveEvent event) {
        // If the project is the one accepted
        if (currentProject != null && currentProject.equals(event.inner)) {
            // The error is shown before navigating, with the fixed code text as the string's
            // format argument.
            ActivityUtils.showError(this, this.getString(R.string.app_contract_error, "CONTRACT_NOT_ACTIVE_BY_API"));
            String projectId = currentProject.projectId;
            HashMap<String, Object> arguments = new HashMap<>();
            if (projectId == null) {
                throw new IllegalArgumentException("Argument \"projectId\" is marked as non-null but was passed a null value.");
            }
            arguments.put("projectId", projectId);
            HashMap<String, Object> argumentsCopy = new HashMap<>();
            argumentsCopy.putAll(arguments);
            Bundle bundle = new Bundle();
            if (argumentsCopy.containsKey("projectId")) {
                bundle.putString("projectId", (String) argumentsCopy.get("projectId"));
            }
            // Same home-graph bundle as onAccountVerificationDetectedCardUnsetReceived, reached
            // after the error message.
            navController.navigate(R.id.nav_home_graph, bundle, null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContractNotFoundByApiReceived(ContractNotFoundEvent e) {
        // If the project is the one accepted
        if (currentProject != null && currentProject.equals(e.inner)) {
            // Like the not-active case, but this one ends on the logon screen instead of the home
            // graph.
            ActivityUtils.showError(this, this.getString(R.string.app_contract_error, "CONTRACT_NOT_FOUND_BY_API"));
            String projectId = currentProject.projectId;
            HashMap<String, Object> arguments = new HashMap<>();
            if (projectId == null) {
                throw new IllegalArgumentException("Argument \"projectId\" is marked as non-null but was passed a null value.");
            }
            arguments.put("projectId", projectId);
            navController.navigate(
                    R.id.logon_fragment,
                    new AccountLogonFragmentArgs(arguments).toBundle(), null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountStateErrorReceived(AccountStateErrorEvent event) {
        // If the project is the one accepted
        if (currentProject != null && currentProject.equals(event.inner)) {
            // Same projectId-only home-graph navigation as the card-unset and contract-not-active
            // handlers, with no error shown.
            String projectId = currentProject.projectId;
            HashMap<String, Object> arguments = new HashMap<>();
            if (projectId == null) {
                throw new IllegalArgumentException("Argument \"projectId\" is marked as non-null but was passed a null value.");
            }
            arguments.put("projectId", projectId);
            HashMap<String, Object> argumentsCopy = new HashMap<>();
            argumentsCopy.putAll(arguments);
            Bundle bundle = new Bundle();
            if (argumentsCopy.containsKey("projectId")) {
                bundle.putString("projectId", (String) argumentsCopy.get("projectId"));
            }
            navController.navigate(R.id.nav_home_graph, bundle, null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCardSelectionRequiredAgainReceived(CardSelectionEvent event) {
        // If the project is the one accepted
        if (currentProject != null && currentProject.equals(event.inner)) {
            String projectId = currentProject.projectId;
            HashMap<String, Object> arguments = new HashMap<>();
            if (projectId == null) {
                throw new IllegalArgumentException("Argument \"projectId\" is marked as non-null but was passed a null value.");
            }
            arguments.put("projectId", projectId);
            // event.reason is passed through as the contextCardReselection argument of the card
            // list.
            arguments.put("contextCardReselection", event.reason);
            navController.navigate(R.id.listCard, new CardListFragmentArgs(arguments).toBundle(), null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSessionExpiredReceived(SessionExpiredEvent event) {
        // If the project is the one accepted
        if (currentProject != null && currentProject.equals(event.inner)) {
            // Same logon navigation as the account-unset handler.
            String projectId = currentProject.projectId;
            HashMap<String, Object> arguments = new HashMap<>();
            if (projectId == null) {
                throw new IllegalArgumentException("Argument \"projectId\" is marked as non-null but was passed a null value.");
            }
            arguments.put("projectId", projectId);
            navController.navigate(R.id.logon_fragment,
                    new AccountLogonFragmentArgs(arguments).toBundle(),
                    null);
        }
    }

    /* ****************************************************************************************** *
     *********************************** Online Status Manager ********************************** *
     * ****************************************************************************************** */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOnlineStatusChangeReceived(OnlineStatusEvent event) {

        int status = event.status;
        AppSettings target = event.inner;

        try {
            // Compared with the repository's active project rather than currentProject; a null
            // event.inner throws NullPointerException, which this catch does not handle.
            if (target.equals(projectRepository.getActiveProject())) {

                notificationHelper.updateOnlineStatus(this, status);

                // Only status 1 goes on to check the project's ListenerRegistry.
                if (status == 1) {

                    if (currentProject != null) {

                        try {
                            registry.ListenerRegistry state = getProjectState(currentProject);
                            // A registry in state 4 is resumed; any other state is left as it is,
                            // and a failed lookup is ignored.
                            if (state.state == 4) {
                                state.resume();
                            }
                        } catch (InternalErrorException e) {
                            // Ignored
                        }
                    }
                }
            }
        } catch (NoCurrentActiveProjectException e) {
            // Ignored
        }
    }

    // Graphical stuff ------------------------------------------------------------------------/

    /**
     * Posts whether the location permission was granted.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] aPermission, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, aPermission, grantResults);

        // grantResults is indexed in step with aPermission, so entry i of one describes entry i of
        // the other.
        if (aPermission.length > 0) {
            // Check the requested permissions one by one.
            for (int i = 0; i < aPermission.length; i++) {
                // In this section we only want to process the location permission
                if (aPermission[i].equals(Manifest.permission.ACCESS_FINE_LOCATION)) {

                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        // Posted sticky, so a subscriber that registers later still receives the
                        // latest result; if fine location appears twice, two events are posted and
                        // the last one stays sticky.
                        eventBus.postSticky(new LocationPermissionResultEvent(true));
                    } else {
                        eventBus.postSticky(new LocationPermissionResultEvent(false));
                    }
                }
            }
        }
    }
}
