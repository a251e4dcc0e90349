/*
 * Dialog screen that turns a required projectId navigation argument into its screen model, builds
 * an AccountStateVerificationPresenter from the card-level component and binds five views. Two
 * clickable views pass their clicks to AccountStateClickListener with action codes 0 and 1.
 * showError collapses the layout down to a single formatted message. The base class decides when
 * createScreenModel and injectComponent run.
 */
package com.bratanix.android.bobapp.appinitialization.presentation.display;

import di.AppComponent;
import di.CardComponent;

import app.initialization.AccountStateVerificationPresenter;

import app.navigation.AccountStateClickListener;
import app.navigation.AccountStateVerificationFragmentArgs;

import app.ui2.PresenterDialogFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratanix.android.bobapp.R;
import com.bratanix.android.bobapp.common.exceptions.InternalErrorException;
import com.bratanix.android.common.ui.view.LoadingViewWithText;

public class AccountStateVerificationFragment extends PresenterDialogFragment<AccountStateVerificationPresenter> {

    public LoadingViewWithText progressBar;
    public View actionButton;
    public TextView statusIcon;
    public TextView messageText;
    public View contentLayout;

    public static final int INITIAL_STATE = 0;

    // Reads the required project id from the navigation arguments
    @Override
    public final String createScreenModel(AppComponent appComponent, Bundle arguments) throws InternalErrorException {
        // A null bundle is reported as an internal error, while a missing or null projectId throws
        // IllegalArgumentException, so the two failures can be told apart.
        if (arguments != null) {
            AccountStateVerificationFragmentArgs args = new AccountStateVerificationFragmentArgs();
            // The class loader is set before any key lookup, so the bundle unparcels with the
            // argument class's loader.
            arguments.setClassLoader(AccountStateVerificationFragmentArgs.class.getClassLoader());
            if (!arguments.containsKey("projectId")) {
                throw new IllegalArgumentException("Required argument \"projectId\" is missing and does not have an android:defaultValue");
            }
            String projectId = arguments.getString("projectId");
            if (projectId == null) {
                throw new IllegalArgumentException("Argument \"projectId\" is marked as non-null but was passed a null value.");
            }
            // The id goes through the args holder's map and comes back from getProjectId, so the
            // returned model is the same non-null string checked above.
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

        // The presenter receives its own provider lookups rather than the fields just assigned;
        // whether they are the same instances depends on how the providers are scoped.
        presenter = new AccountStateVerificationPresenter(
                component.accountRepositoryProvider.get(),
                component.appSettingsProvider.get(),
                component.appComponent.eventBusProvider.get());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2131492946, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        progressBar = view.findViewById(R.id.loadingView);
        actionButton = view.findViewById(R.id.retry_button);
        contentLayout = view.findViewById(R.id.cancel_button);
        statusIcon = view.findViewById(R.id.infoTitle);
        messageText = view.findViewById(R.id.infoExplanation);

        // Both views share one listener class, and the second argument selects the action: 0 for
        // the view bound from retry_button, 1 for the one bound from cancel_button.
        actionButton.setOnClickListener(new AccountStateClickListener(this, 0));
        contentLayout.setOnClickListener(new AccountStateClickListener(this, 1));
    }

    /**
     * Hides every view except the message, whose text is errorMessage formatted into a string
     * resource template.
     */
    public final void showError(String errorMessage) {
        statusIcon.setVisibility(View.GONE);
        actionButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        messageText.setText(getString(2131951948, errorMessage));
        messageText.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
    }
}
