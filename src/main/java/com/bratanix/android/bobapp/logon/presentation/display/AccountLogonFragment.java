/*
 * Dialog fragment that inflates the account logon layout, binds its views into public fields and
 * sends all three buttons to one shared click handler. injectComponent builds the presenter from
 * the account repository. createScreenModel turns the bundle it is given into the project id for
 * the screen. showError and showContent switch which containers are visible, so they depend on
 * initLayout having already run in onViewCreated. clearAuthorizationResult rewrites the fragment's
 * own arguments with the "authorizationResultIntent" entry set to null and every other entry kept.
 */
package com.bratanix.android.bobapp.logon.presentation.display;

import com.bratanix.android.bobapp.R;
import account.logon.AccountLogonFragmentArgs;
import app.ui.ClickHandler;
import app.ui2.PresenterDialogFragment;
import di.AppComponent;
import di.CardComponent;
import logon.AccountLogonPresenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratanix.android.bobapp.common.exceptions.InternalErrorException;

import java.util.HashMap;

public class AccountLogonFragment extends PresenterDialogFragment<AccountLogonPresenter> {
    public static final int defaultCode = 0;

    public View contentView;
    public TextView messageView;
    public View retryView;
    public View primaryButton;
    public View footerView;
    public View infoView;
    public View secondaryButton;
    public View tertiaryButton;
    public TextView titleView;

    @Override
    public boolean shouldShowActionButton() {
        return false;
    }

    @Override
    public boolean shouldShowTitle() {
        return false;
    }

    @Override
    public void injectComponent(CardComponent component) {
        appSettings = component.appSettingsProvider.get();
        accountRepository = component.accountRepositoryProvider.get();
        component.appSettingsProvider.get();
        // The presenter is given the repository from the provider, next to the inherited
        // appSettings and accountRepository fields set above.
        presenter = new AccountLogonPresenter(component.accountRepositoryProvider.get());
    }

    @Override
    public String createScreenModel(AppComponent component, Bundle savedInstanceState) throws InternalErrorException {
        // A null bundle means the screen has no arguments, which it cannot work without, so it
        // fails with InternalErrorException instead of returning null.
        if (savedInstanceState == null) {
            throw new InternalErrorException("This fragment must not be started without arguments");
        } else {
            // The parsed arguments supply the project id, which becomes the screen model.
            AccountLogonFragmentArgs actualArgs = AccountLogonFragmentArgs.fromBundle(savedInstanceState);
            return actualArgs.getProjectId();
        }
    }

    private void initLayout(View rootLayout) {
        contentView = rootLayout.findViewById(R.id.container_content);
        messageView = rootLayout.findViewById(R.id.text_message);
        retryView = rootLayout.findViewById(R.id.container_retry);
        primaryButton = rootLayout.findViewById(R.id.button_primary);
        footerView = rootLayout.findViewById(R.id.container_footer);
        infoView = rootLayout.findViewById(R.id.container_info);
        secondaryButton = rootLayout.findViewById(R.id.button_secondary);
        tertiaryButton = rootLayout.findViewById(R.id.button_tertiary);
        titleView = rootLayout.findViewById(R.id.text_title);
    }

    private void initOnClickListeners() {
        // One handler instance serves all three buttons and is built with this fragment. This must
        // run after initLayout, because the button fields are null until then.
        ClickHandler clickHandler = new ClickHandler(3, this);
        primaryButton.setOnClickListener(clickHandler);
        secondaryButton.setOnClickListener(clickHandler);
        tertiaryButton.setOnClickListener(clickHandler);
    }

    /**
     * Hides content, retry, footer and info so that only the message is shown. A null message
     * falls back to the generic invalid-response text before it is placed in the error_message
     * format.
     */
    public void showError(String errorMessage) {
        contentView.setVisibility(View.GONE);
        retryView.setVisibility(View.GONE);
        if (errorMessage == null) {
            errorMessage = getString(R.string.invalid_response_error);
        }
        messageView.setText(getString(R.string.error_message, errorMessage));
        messageView.setVisibility(View.VISIBLE);
        footerView.setVisibility(View.GONE);
        infoView.setVisibility(View.GONE);
    }

    /**
     * Shows only the content container. Every other container this fragment toggles is hidden,
     * including the message shown by showError.
     */
    public void showContent() {
        contentView.setVisibility(View.VISIBLE);
        retryView.setVisibility(View.GONE);
        messageView.setVisibility(View.GONE);
        footerView.setVisibility(View.GONE);
        infoView.setVisibility(View.GONE);
    }

    /**
     * Does nothing when the fragment has no arguments. All existing entries are copied first so
     * that only one key changes. For example, {projectId: "p1", authorizationResultIntent: X}
     * becomes {projectId: "p1", authorizationResultIntent: null}, and setArguments then replaces
     * the whole bundle.
     */
    public void clearAuthorizationResult() {
        if (getArguments() != null) {
            AccountLogonFragmentArgs args = AccountLogonFragmentArgs.fromBundle(getArguments());
            HashMap<String, Object> mapArgs = new HashMap<>();
            mapArgs.putAll(args.arguments);
            mapArgs.put("authorizationResultIntent", null);
            AccountLogonFragmentArgs newArgs = new AccountLogonFragmentArgs(mapArgs);
            setArguments(newArgs.toBundle());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_account_logon, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The views must be bound before the listeners are set, because initOnClickListeners reads
        // the button fields.
        super.onViewCreated(view, savedInstanceState);
        initLayout(view);
        initOnClickListeners();
    }

}
