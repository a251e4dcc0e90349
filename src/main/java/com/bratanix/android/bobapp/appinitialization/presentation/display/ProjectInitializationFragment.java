/*
 * Dialog screen shown while a project is being initialized. It reads the projectId argument,
 * creates a ProjectInitializationPresenter from the card component and switches between a loading
 * view and a retry view. showProjectState reports progress steps, showInitializationError reports
 * failures and offers a retry, and the two navigate methods run once project settings are ready.
 * Each navigate method first lets MainActivity switch to the new settings, then moves on with the
 * project id, or falls back to showError when the view is gone.
 */
package com.bratanix.android.bobapp.appinitialization.presentation.display;

import app.selsania.view.AppEventHandler;

import project.AppSettings;

import app.ui2.PresenterDialogFragment;

import di.AppComponent;
import di.CardComponent;

import app.navigation.ActionProjectInitializationFragmentToAccountLogonFragment;
import app.navigation.ProjectInitializationFragmentArgs;

import app.initialization.ProjectInitializationPresenter;

import app.ui.util.ActivityUtils;

import mapping.BookingTypeMapper;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratanix.android.bobapp.MainActivity;
import com.bratanix.android.bobapp.R;
import com.bratanix.android.bobapp.common.exceptions.InternalErrorException;
import com.bratanix.android.bobapp.common.ui.utils.RetryView;
import com.bratanix.android.common.ui.view.LoadingViewWithText;

import java.util.HashMap;

public class ProjectInitializationFragment extends PresenterDialogFragment<ProjectInitializationPresenter> {

    public static final int INITIAL_STATE = 0;

    public LoadingViewWithText loadingView;
    public RetryView retryView;

    // Reads the required project id from the navigation arguments
    @Override
    public final String createScreenModel(AppComponent appComponent, Bundle arguments) throws InternalErrorException {
        // Same argument contract as AccountStateVerificationFragment: a missing bundle is an
        // internal error, while a missing or null projectId throws IllegalArgumentException.
        if (arguments != null) {
            ProjectInitializationFragmentArgs args = new ProjectInitializationFragmentArgs();
            arguments.setClassLoader(ProjectInitializationFragmentArgs.class.getClassLoader());
            if (!arguments.containsKey("projectId")) {
                throw new IllegalArgumentException("Required argument \"projectId\" is missing and does not have an android:defaultValue");
            }
            String projectId = arguments.getString("projectId");
            if (projectId == null) {
                throw new IllegalArgumentException("Argument \"projectId\" is marked as non-null but was passed a null value.");
            }
            args.arguments.put("projectId", projectId);
            return args.getProjectId();
        } else {
            throw new InternalErrorException("This fragment cannot be started without arguments");
        }
    }

    @Override
    public final void injectComponent(CardComponent component) {
        appSettings = component.appSettingsProvider.get();
        accountRepository = component.accountRepositoryProvider.get();

        presenter = new ProjectInitializationPresenter(
                component.actionDispatcherProvider.get(),
                component.accountRepositoryProvider.get(),
                component.appSettingsProvider.get(),
                component.appComponent.eventBusProvider.get());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2131492954, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loadingView = view.findViewById(R.id.loadingView);
        retryView = view.findViewById(R.id.retry_view);

        retryView.setListener(new AppEventHandler(7, this));
    }

    @Override
    public final boolean shouldShowActionButton() {
        return false;
    }

    @Override
    public final boolean shouldShowTitle() {
        return false;
    }

    /**
     * Shows the message through ActivityUtils and hides both the loading and retry views, so
     * neither stays on screen.
     */
    public final void showError(String errorMessage) {
        ActivityUtils.showMessage(getContext(), errorMessage);
        loadingView.setVisibility(View.GONE);
        retryView.setVisibility(View.GONE);
    }

    /**
     * Shows the retry view in place of the loading view. The raw code goes through
     * BookingTypeMapper.map, and only results 0, 1 and 2 set an explanation; any other result
     * keeps whatever text the retry view already had.
     */
    public final void showInitializationError(int errorCode) {
        retryView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);

        switch (BookingTypeMapper.map(errorCode)) {

            case 0: {
                retryView.setExplanationText(getString(2131951941));
                break;
            }
            case 1: {
                retryView.setExplanationText(getString(2131951943));
                break;
            }
            case 2: {
                retryView.setExplanationText(getString(2131951942));
                break;
            }
        }
    }

    /**
     * Progress counterpart of showInitializationError: the mapped step picks one of five loading
     * texts (0 to 4). An unmatched result still makes the loading view visible but leaves its
     * previous text in place.
     */
    public final void showProjectState(int loadingStep) {
        loadingView.setVisibility(View.VISIBLE);
        retryView.setVisibility(View.GONE);

        switch (BookingTypeMapper.map(loadingStep)) {

            case 0: {
                loadingView.setLoadingText(getString(2131951945));
                break;
            }
            case 1: {
                loadingView.setLoadingText(getString(2131951970));
                break;
            }
            case 2: {
                loadingView.setLoadingText(getString(2131951976));
                break;
            }
            case 3: {
                loadingView.setLoadingText(getString(2131951969));
                break;
            }
            case 4: {
                loadingView.setLoadingText(getString(2131951944));
                break;
            }
        }
    }

    /**
     * The activity's project is switched only when the host is MainActivity; navigation below
     * still happens under any other host.
     */
    public final void navigateWithProject(AppSettings appSettings) {
        if (getActivity() instanceof MainActivity) {
            MainActivity activity = (MainActivity) getActivity();
            activity.switchProject(appSettings);
        }

        if (getView() != null) {
            NavController navController = Navigation.findNavController(getView());

            // The bundle is built by hand with the same projectId key that the argument readers
            // check. A null id throws here, after the activity switch above has already run.
            String projectId = appSettings.projectId;
            HashMap<String, Object> map = new HashMap<>();
            if (projectId == null) {
                throw new IllegalArgumentException("Argument \"projectId\" is marked as non-null but was passed a null value.");
            }
            map.put("projectId", projectId);
            Bundle bundle = new Bundle();
            if (map.containsKey("projectId")) {
                bundle.putString("projectId", (String) map.get("projectId"));
            }

            // Passing null navigation options leaves the navigation graph's own action options in
            // effect.
            navController.navigate(R.id.action_projectInitializationFragment_to_navigationDrawerFragment, bundle, null);
        } else {
            showError("Null view when about to navigate to next fragment");
        }
    }

    /**
     * Same host switch as navigateWithProject, but the destination is the account logon screen,
     * reached through a generated action object that carries the project id.
     */
    public final void navigateToAccountLogon(AppSettings appSettings) {
        if (getActivity() instanceof MainActivity) {
            MainActivity activity = (MainActivity) getActivity();
            activity.switchProject(appSettings);
        }

        if (getView() != null) {
            NavController navController = Navigation.findNavController(getView());
            navController.navigate(new ActionProjectInitializationFragmentToAccountLogonFragment(appSettings.projectId));
        } else {
            showError("Null view when about to navigate to next fragment");
        }
    }
}
