package com.bratanix.android.bobapp;

import app.shared.AppUtils;

import api.BookingTask;

import F0.D_2;

import G0.q_2;

import app.holders.BoundsHolder;
import app.holders.SessionHolder;
import app.holders.UserHolder;
import app.holders.CardSelectionEvent;
import app.holders.ProfileHolder;
import app.holders.AccountHolder;
import app.holders.FlagHolder;
import app.holders.ConfigHolder;

import project.AppSettings;
import project.ProjectRepository;

import app.ui2.ViewIds;

import factory.BookingViewModelFactory;

import M4.e_2;
import M4.k_2;

import di.AppComponent;

import app.ui3.NavigationItemListener;

import util.ActivityUtils;

import account.logon.AccountLogonFragmentArgs;

import cardselection.ui.CardListFragmentArgs;

import app.ui.ClickHandler;

import app.selsania.view.AppEventHandler;

import e0.G_2;

import network.HttpClient;
import network.HttpInterceptor;

import online.OnlineStatusEvent;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.b0_2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.bratanix.android.bobapp.common.exceptions.InternalErrorException;
import com.bratanix.android.bobapp.common.exceptions.NoCurrentActiveProjectException;
import com.bratanix.android.bobapp.common.exceptions.ProjectNotFoundException;
import com.bratanix.android.common.ui.view.customtoast.CustomToast;

import f.n_2;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts the bottom navigation, a custom action bar and the per-project online status handling;
 * navigation events from the event bus are acted on only when their project equals currentProject.
 */
public class MainActivity extends n_2 {

    private static final String TAG = "MainActivity";

    /**
     * The only project-related state that survives a project switch is currentProject;
     * onlineStatusManager is rebuilt for the new project in switchProject.
     */
    public static final int INITIAL_STATE = 0;
    public G_2 navController;

    public final AppUtils notificationHelper = new AppUtils(3);
    public e_2 eventBus;
    public AppSettings currentProject;
    public ProjectRepository projectRepository;
    public BookingViewModelFactory projectResolver;
    public HttpClient onlineStatusManager;
    /**
     * Set by the first back press on a main screen and cleared again by the task posted two
     * seconds later; a second press inside that window ends the task.
     */
    public boolean backPressedOnce = false;

    // ActionBar ------------------------------------------------------------------------------/

    public final void updateActionBar(boolean withBottomNavBar, String tbTitle, boolean syncRotateImage) {

        // The action bar is null until setSupportActionBar has run in onCreate, so every use below
        // is guarded.
        f.b_2 actionBar = this.getSupportActionBar();

        if (actionBar != null) {
            // Show or hide the action bar
            if (withBottomNavBar) {
                actionBar.x();
            } else {
                actionBar.g();
            }

            // Setup up and down arrows
            if (syncRotateImage) {
                actionBar.n(R.layout.up_arrow_android);
            } else {
                actionBar.n(R.layout.down_arrow_android);
            }

            // The custom view comes from the layout set just above, so tb_title and btn_up_arrow
            // exist only when that layout declares them; both lookups are null-checked.
            View mActionBarDecorView = getSupportActionBar().d();

            // Setup the title
            if (tbTitle!=null && mActionBarDecorView.findViewById(R.id.tb_title) != null) {
                TextView tbTitleTv = mActionBarDecorView.findViewById(R.id.tb_title);
                tbTitleTv.setText(tbTitle);
            }

            // Handle the custom arrow listener
            if( mActionBarDecorView.findViewById(R.id.btn_up_arrow) != null) {
                mActionBarDecorView.findViewById(R.id.btn_up_arrow).setOnClickListener(new ClickHandler(1, this));
            }
        }
    }

    // NavBar setup ---------------------------------------------------------------------------/

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme_NoActionBar);
        setContentView(R.layout.app_activity_main);

        // Must run after setContentView, because the nav host fragment is looked up in the
        // inflated layout.
        navController = b4.a_2.g(this, R.id.nav_host_fragment);

        // BottomNavBar ---------------------------------------------------------------------/

        BottomNavigationView bottomNavigationView = findViewById(R.id.bottom_nav_view);

        // Bind the bottomNavBar items to the navigation controller
        bottomNavigationView.setOnItemSelectedListener(new AppEventHandler(9, navController));
        // The bottom view is held weakly so the controller's listener does not keep a destroyed
        // activity's views alive.
        navController.b(
                new h0.a_2(
                        new WeakReference<>(
                                bottomNavigationView),
                                navController));

        // navController was already dereferenced on the line above, so this check never takes the
        // false branch.
        if (navController != null) {
            navController.b(new NavigationItemListener(bottomNavigationView));
        }

        // TOP ActionBar --------------------------------------------------------------------/

        Toolbar mToolbar = findViewById(R.id.tb_main);
        setSupportActionBar(mToolbar);

        f.b_2 actionBar = getSupportActionBar();
        // Configure the custom action bar
        if (actionBar != null) {
            actionBar.q();
            actionBar.u();
            actionBar.s();
            actionBar.t();
            actionBar.r();

            // The initial state shows the bar with the down arrow and no title.
            this.updateActionBar(true, null, false);
        }

        // Coordinator ----------------------------------------------------------------------/

        // Dependency injection
        if (getApplication() instanceof MyApplication) {
            AppComponent appComponent = ((MyApplication) this.getApplication()).appComponent;
            eventBus = (e_2) appComponent.eventBusProvider.get();
            projectRepository = (ProjectRepository) appComponent.projectRepositoryProvider.get();
            projectResolver = (BookingViewModelFactory) appComponent.projectResolverProvider.get();
        }


        // Having no active project is a normal state: currentProject stays null and every
        // project-bound step in onStart, onStop and the event handlers is skipped.
        try {
            currentProject = projectRepository.getCurrentProject();
        } catch (NoCurrentActiveProjectException e) {
            currentProject = null;
        }

        // Lets the layout draw under a transparent status bar while the window still paints the
        // bar background.
        Window w = getWindow();
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        w.setStatusBarColor(Color.TRANSPARENT);

        // Dynamic link handling -------------------------------------------------------------/

        E1.a_2 dynamicLinks;
        // The instance is fetched under the class lock so concurrent callers share one component
        // lookup.
        synchronized (E1.a_2.class) {
            B1.e_2 firebaseApp = B1.e_2.b();
            synchronized (E1.a_2.class) {
                firebaseApp.a();
                dynamicLinks = (E1.a_2) firebaseApp.d.a(E1.a_2.class);
            }
        }

        Intent getInt = getIntent();
        F1.g dynamicLinksImpl = (F1.g) dynamicLinks;
        String dataString;
        if (getInt != null) {
            dataString = getInt.getDataString();
        } else {
            dataString = null;
        }
        // The resolve task starts from the intent's data string; that value is null when the
        // activity was started without an intent.
        F1.f_2 linkRequest = new F1.f_2(dynamicLinksImpl.b, dataString);
        S0.g t = dynamicLinksImpl.a.b(1, linkRequest);

        // A link already delivered with the intent completes the task right away
        if (getInt != null) {
            Parcelable.Creator<F1.a_2> creator = F1.a_2.CREATOR;
            // A link already parcelled into the intent replaces the network task with one that has
            // already completed, so the listeners below fire without a lookup.
            byte[] linkBytes = getInt.getByteArrayExtra("com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA");
            H0.b_2 parcelable;
            if (linkBytes == null) {
                parcelable = null;
            } else {
                q_2.c(creator);
                // The parcel is obtained from a pool, so it is rewound before reading and recycled
                // right after, even when the extra is present but empty.
                Parcel parcel = Parcel.obtain();
                parcel.unmarshall(linkBytes, 0, linkBytes.length);
                parcel.setDataPosition(0);
                parcelable = creator.createFromParcel(parcel);
                parcel.recycle();
            }
            F1.a_2 linkData = (F1.a_2) parcelable;
            E1.b_2 pendingLinkData = null;
            if (linkData != null) {
                pendingLinkData = new E1.b_2(linkData);
            }
            if (pendingLinkData != null) {
                t = new S0.g();
                t.d(pendingLinkData);
            }
        }

        // Success listener, bound to this activity's lifecycle
        AppEventHandler successListener = new AppEventHandler(6, this);
        F0.k_2 mainExecutor = S0.c_2.a;
        S0.d_2 successCallback = new S0.d_2(mainExecutor, successListener);
        t.b.a(successCallback);
        // Activities are weak keys, so a finished activity's entry can be collected; a missing or
        // cleared reference falls back to the tagged fragment in the fragment manager.
        WeakHashMap fragmentsByActivity = D_2.d;
        Reference successFragmentReference = (WeakReference) fragmentsByActivity.get(this);
        D_2 successLifecycleFragment;
        if (successFragmentReference == null || (successLifecycleFragment = (D_2) successFragmentReference.get()) == null) {
            try {
                successLifecycleFragment = (D_2) getSupportFragmentManager().C("SupportLifecycleFragmentImpl");
            } catch (ClassCastException e) {
                // Another fragment holding this tag would break the lifecycle binding, so the
                // mismatch is raised as an error.
                throw new IllegalStateException("Fragment with tag SupportLifecycleFragmentImpl is not a SupportLifecycleFragmentImpl",
                        e);
            }
            // A fragment that is already being removed cannot carry callbacks, so a fresh one is
            // added; the commit runs with state loss allowed.
            if (successLifecycleFragment == null || successLifecycleFragment.isRemoving()) {
                successLifecycleFragment = new D_2();
                b0_2 supportFragmentManager = getSupportFragmentManager();
                androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(supportFragmentManager);
                transaction.f(0, successLifecycleFragment, "SupportLifecycleFragmentImpl", 1);
                transaction.e(true);
            }
            fragmentsByActivity.put(this, new WeakReference<>(successLifecycleFragment));
        }
        // One stop callback per fragment collects all task callbacks, so the success and failure
        // registrations share it instead of stacking new ones.
        S0.f_2 successStopCallback = S0.f_2.class.cast(successLifecycleFragment.a.get("TaskOnStopCallback"));
        (successStopCallback == null ? new S0.f_2(successLifecycleFragment) : successStopCallback).h(successCallback);
        t.f();

        // Failure listener, bound to this activity's lifecycle
        B1.f_2 failureListener = new B1.f_2(9);
        S0.d_2 failureCallback = new S0.d_2(mainExecutor, failureListener);
        t.b.a(failureCallback);
        // This repeats the success lookup; after the put above it normally returns the same
        // fragment.
        Reference failureFragmentReference = (WeakReference) fragmentsByActivity.get(this);
        D_2 failureLifecycleFragment;
        if (failureFragmentReference == null || (failureLifecycleFragment = (D_2) failureFragmentReference.get()) == null) {
            try {
                failureLifecycleFragment = (D_2) getSupportFragmentManager().C("SupportLifecycleFragmentImpl");
            } catch (ClassCastException e) {
                throw new IllegalStateException("Fragment with tag SupportLifecycleFragmentImpl is not a SupportLifecycleFragmentImpl",
                        e);
            }
            if (failureLifecycleFragment == null || failureLifecycleFragment.isRemoving()) {
                failureLifecycleFragment = new D_2();
                b0_2 supportFragmentManager = getSupportFragmentManager();
                androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(supportFragmentManager);
                transaction.f(0, failureLifecycleFragment, "SupportLifecycleFragmentImpl", 1);
                transaction.e(true);
            }
            fragmentsByActivity.put(this, new WeakReference<>(failureLifecycleFragment));
        }
        S0.f_2 failureStopCallback = S0.f_2.class.cast(failureLifecycleFragment.a.get("TaskOnStopCallback"));
        (failureStopCallback == null ? new S0.f_2(failureLifecycleFragment) : failureStopCallback).h(failureCallback);
        // Called after each registration so a task that is already complete delivers to the
        // callback that was just added.
        t.f();
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Registration is guarded because registering the same subscriber twice on the bus is not
        // allowed.
        if (!eventBus.d(this)) {
            eventBus.j(this);
        }

        // Update the view depending on the project state
        if (currentProject != null) {
            try {
                // The manager is created lazily and then reused; switchProject swaps in a new one
                // when the project changes.
                if (onlineStatusManager == null) {
                    onlineStatusManager = getOnlineStatusManager(currentProject);
                }
                onlineStatusManager.start();

                // Show the last known online status
                int statusCode = onlineStatusManager.statusCode;
                // A status code of 0 means nothing is known yet, so no banner is shown.
                if (statusCode != 0) {
                    notificationHelper.showOnlineStatus(this, statusCode);
                }

                // Register the network change receiver
                HttpInterceptor networkChangeReceiver = this.getNetworkChangeReceiver(currentProject);
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                this.registerReceiver(networkChangeReceiver, filter);
            } catch (InternalErrorException e) {

                Log.e(TAG, "Error while trying to activate the OnlineStatusManager");
            }
        }
    }

    @Override
    public final void onStop() {

        // Unregistering before super.onStop keeps events from reaching a stopped activity.
        if (eventBus.d(this)) {
            eventBus.l(this);
        }

        if (currentProject != null) {
            try {

                if (onlineStatusManager == null) {
                    onlineStatusManager = getOnlineStatusManager(currentProject);
                }

                onlineStatusManager.stop();
                // If onStart failed before this receiver was registered, this call throws
                // IllegalArgumentException, which is not caught here.
                this.unregisterReceiver(this.getNetworkChangeReceiver(currentProject));

            } catch (InternalErrorException e) {

                Log.e(TAG, "Error while trying to activate the OnlineStatusManager");
            }
        }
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
                && eventBus.d(this)) {
            try {
                HttpClient oldOnlineStatusManager = onlineStatusManager != null
                        ? onlineStatusManager
                        : getOnlineStatusManager(currentProject);

                oldOnlineStatusManager.stop();
                this.unregisterReceiver(this.getNetworkChangeReceiver(currentProject));

            } catch (InternalErrorException e) {

                Log.e(TAG, "Unable to deactivate the old OnlineStatusManager/NetworkChangeReceiver", e);
            }
        }

        try {
            // Assigned before starting anything, so a failure below still leaves nextProject as
            // the current one.
            currentProject= nextProject;

            // While stopped, only currentProject is updated; onStart starts the manager and
            // registers the receiver later. The manager cached for the old project is then reused
            // by onStart, because it is not null.
            if (eventBus.d(this)) {
                this.onlineStatusManager =  getOnlineStatusManager(currentProject);
                this.onlineStatusManager.start();

                // Register the network change receiver
                HttpInterceptor networkChangeReceiver = this.getNetworkChangeReceiver(nextProject);
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                this.registerReceiver(networkChangeReceiver, filter);
            }

        } catch (InternalErrorException e) {
            Log.e(TAG, "Unable to start the OnlineStatusManager/NetworkChangeReceiver", e);
        }
    }

    /**
     * Each call asks the resolver for the project's component; one project always yields the same
     * receiver, which the register and unregister calls depend on.
     */
    public final HttpInterceptor getNetworkChangeReceiver(AppSettings nextProject) throws InternalErrorException {
        if (!(getApplication() instanceof MyApplication)) {
            throw new InternalErrorException("Defensive programming. Should never happen");
        }

        try {
            // A null nextProject throws a NullPointerException here, not InternalErrorException.
            var projectComponent = projectResolver.getProjectComponent(((MyApplication) getApplication()).appComponent, nextProject.projectId);
            return (HttpInterceptor) projectComponent.httpInterceptorProvider.get();
        } catch (ProjectNotFoundException e) {
            throw new InternalErrorException(e);
        }
    }

    public final HttpClient getOnlineStatusManager(AppSettings nextProject) throws InternalErrorException {
        if (!(getApplication() instanceof MyApplication)) {
            throw new InternalErrorException("Defensive programming. Should never happen");
        }

        try {
            var projectComponent = projectResolver.getProjectComponent(((MyApplication) getApplication()).appComponent, nextProject.projectId);
            return (HttpClient) projectComponent.httpClientProvider.get();
        } catch (ProjectNotFoundException e) {
            throw new InternalErrorException(e);
        }
    }

    /**
     * Returns the listener registry of the given project; onOnlineStatusChangeReceived reads its
     * state from it.
     */
    public final registry.ListenerRegistry getProjectState(AppSettings nextProject) throws InternalErrorException {
        if (!(getApplication() instanceof MyApplication)) {
            throw new InternalErrorException("Defensive programming. Should never happen");
        }

        try {
            var projectComponent = projectResolver.getProjectComponent(((MyApplication) getApplication()).appComponent, nextProject.projectId);
            return (registry.ListenerRegistry) projectComponent.listenerRegistryProvider.get();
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

            if (navController != null) {

                try {
                    // The project is read again from the repository instead of currentProject, so
                    // a project without an id fails with IllegalArgumentException.
                    String cid = projectRepository.getCurrentProject().projectId;
                    HashMap<String, Object> arguments = new HashMap<>();
                    if (cid == null) {
                        throw new IllegalArgumentException("Argument \"projectId\" is marked as non-null but was passed a null value.");
                    }
                    arguments.put("projectId", cid);
                    // A result code of 0 is Activity.RESULT_CANCELED, which is passed on as the
                    // user cancelling the login.
                    arguments.put("loginProcessUserCancelled", resultCode == 0);
                    arguments.put("authorizationResultIntent", data);
                    navController.m(R.id.logon_fragment,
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

        boolean navigateBack = false;
        try {

            // A fresh lookup whose local shadows the field; when it throws, the handler leaves
            // navigateBack false.
            G_2 navController = b4.a_2.g(this, R.id.nav_host_fragment);
            // Check if we are in the main screen
            if (navController.g() != null) {
                boolean isMainScreen = false;
                // Back never pops past a main-screen destination; from there it falls through to
                // the exit confirmation.
                for (int id : ViewIds.mainScreenIds) {
                    if (navController.g().h == id) {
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
            navController.p();
        } else if (!backPressedOnce) {

            // Request to finish the app if it's already been requested
            this.backPressedOnce = true;

            // Notify the user to click again to exit
            int undefinedInt = -1;
            CustomToast.makeToast(this, this.getString(R.string.app_toast_message),
                    Toast.LENGTH_SHORT, undefinedInt, R.color.bobozShade)
                    .show();

            // The posted task runs about 2000 ms later and reopens the double-press window.
            new Handler().postDelayed(
                    new BookingTask(3, this), 2000);

        } else {
            // Removes the task from recents as well, not only this activity.
            this.finishAndRemoveTask();
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////// User session EventBus listeners //////////////////////////////
    /////////// Rule: Only process events for the corresponding project to manage

    @k_2(threadMode = ThreadMode.MAIN)
    public void onAccountVerificationDetectedCardUnsetReceived(UserHolder e) {
        // If the project is the one accepted
        if (currentProject != null && currentProject.equals(e.inner)) {
            String projectId = currentProject.projectId;
            HashMap<String, Object> arguments = new HashMap<>();
            if (projectId == null) {
                throw new IllegalArgumentException("Argument \"projectId\" is marked as non-null but was passed a null value.");
            }
            arguments.put("projectId", projectId);
            // The copy into a Bundle mirrors the generated args class; only projectId goes into
            // the home graph.
            HashMap<String, Object> argumentsCopy = new HashMap<>();
            argumentsCopy.putAll(arguments);
            Bundle bundle = new Bundle();
            if (argumentsCopy.containsKey("projectId")) {
                bundle.putString("projectId", (String) argumentsCopy.get("projectId"));
            }
            // navController is not null-checked here, unlike onActivityResult, so these handlers
            // need onCreate to have completed.
            navController.m(R.id.nav_home_graph, bundle, null);
        }
    }

    @k_2(threadMode = ThreadMode.MAIN)
    public void onAccountVerificationDetectedAccountUnsetReceived(SessionHolder e) {
        // If the project is the one accepted
        if (currentProject != null && currentProject.equals(e.inner)) {
            String projectId = currentProject.projectId;
            HashMap<String, Object> arguments = new HashMap<>();
            if (projectId == null) {
                throw new IllegalArgumentException("Argument \"projectId\" is marked as non-null but was passed a null value.");
            }
            arguments.put("projectId", projectId);
            navController.m(R.id.logon_fragment,
                    new AccountLogonFragmentArgs(arguments).toBundle(),
                    null);
        }
    }

    @k_2(threadMode = ThreadMode.MAIN)
    public void onContractNotActiveReceived(ProfileHolder event) {
        // If the project is the one accepted
        if (currentProject != null && currentProject.equals(event.inner)) {
            // The contract code is formatted into the error text before navigating home.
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
            navController.m(R.id.nav_home_graph, bundle, null);
        }
    }

    @k_2(threadMode = ThreadMode.MAIN)
    public void onContractNotFoundByApiReceived(AccountHolder e) {
        // If the project is the one accepted
        if (currentProject != null && currentProject.equals(e.inner)) {
            ActivityUtils.showError(this, this.getString(R.string.app_contract_error, "CONTRACT_NOT_FOUND_BY_API"));
            String projectId = currentProject.projectId;
            HashMap<String, Object> arguments = new HashMap<>();
            if (projectId == null) {
                throw new IllegalArgumentException("Argument \"projectId\" is marked as non-null but was passed a null value.");
            }
            arguments.put("projectId", projectId);
            navController.m(
                    R.id.logon_fragment,
                    new AccountLogonFragmentArgs(arguments).toBundle(), null);
        }
    }

    @k_2(threadMode = ThreadMode.MAIN)
    public void onAccountStateErrorReceived(BoundsHolder event) {
        // If the project is the one accepted
        if (currentProject != null && currentProject.equals(event.inner)) {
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
            navController.m(R.id.nav_home_graph, bundle, null);
        }
    }

    @k_2(threadMode = ThreadMode.MAIN)
    public void onCardSelectionRequiredAgainReceived(CardSelectionEvent event) {
        // If the project is the one accepted
        if (currentProject != null && currentProject.equals(event.inner)) {
            String projectId = currentProject.projectId;
            HashMap<String, Object> arguments = new HashMap<>();
            if (projectId == null) {
                throw new IllegalArgumentException("Argument \"projectId\" is marked as non-null but was passed a null value.");
            }
            arguments.put("projectId", projectId);
            // The reselection reason travels with the navigation, so the card list can show why it
            // opened.
            arguments.put("contextCardReselection", event.reason);
            navController.m(R.id.listCard, new CardListFragmentArgs(arguments).toBundle(), null);
        }
    }

    @k_2(threadMode = ThreadMode.MAIN)
    public void onSessionExpiredReceived(ConfigHolder event) {
        // If the project is the one accepted
        if (currentProject != null && currentProject.equals(event.inner)) {
            String projectId = currentProject.projectId;
            HashMap<String, Object> arguments = new HashMap<>();
            if (projectId == null) {
                throw new IllegalArgumentException("Argument \"projectId\" is marked as non-null but was passed a null value.");
            }
            arguments.put("projectId", projectId);
            navController.m(R.id.logon_fragment,
                    new AccountLogonFragmentArgs(arguments).toBundle(),
                    null);
        }
    }

    /* ****************************************************************************************** *
     *********************************** Online Status Manager ********************************** *
     * ****************************************************************************************** */

    @k_2(threadMode = ThreadMode.MAIN)
    public void onOnlineStatusChangeReceived(OnlineStatusEvent event) {

        int status = event.status;
        AppSettings target = event.inner;

        try {
            // Compared against the repository, not currentProject, so an update still matches
            // after the project changes elsewhere.
            if (target.equals(projectRepository.getCurrentProject())) {

                notificationHelper.showOnlineStatus(this, status);

                // Status 1 resumes the project's registry only when it is in state 4; registries
                // in any other state are left alone.
                if (status == 1) {

                    if (currentProject != null) {

                        try {
                            registry.ListenerRegistry state = getProjectState(currentProject);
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

        // The lengths of aPermission and grantResults match index by index, so one index reads
        // both arrays.
        if (aPermission.length > 0) {
            // Check the requested permissions one by one.
            for (int i = 0; i < aPermission.length; i++) {
                // In this section we only want to process the location permission
                if (aPermission[i].equals(Manifest.permission.ACCESS_FINE_LOCATION)) {

                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        // Posts true or false once for each location entry in the result, so
                        // subscribers also see denials.
                        eventBus.h(new FlagHolder(true));
                    } else {
                        eventBus.h(new FlagHolder(false));
                    }
                }
            }
        }
    }
}
