/*
 * Shows a web page inside a presenter-backed dialog fragment. Both the project id returned as
 * screen model and the URL to load come from SettingsWebViewFragmentArgs in the fragment
 * arguments. injectComponent only sets the inherited settings and account fields and creates a
 * presenter with no dependencies. The page is loaded once the view exists.
 */
package com.bratanix.android.bobapp.settings.settingswebview.presentation.display;

import di.AppComponent;
import di.CardComponent;

import app.ui2.PresenterDialogFragment;

import app.webview.SettingsWebViewFragmentArgs;
import webviewpresenter.SettingsWebViewPresenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.bratanix.android.bobapp.R;
import com.bratanix.android.bobapp.common.exceptions.InternalErrorException;
import com.bratanix.android.bobapp.common.ui.utils.LollipopFixedWebView;

public class SettingsWebViewFragment extends PresenterDialogFragment<SettingsWebViewPresenter> {

  @Override
  public final String createScreenModel(AppComponent appComponent, Bundle args) throws InternalErrorException {
    // A null bundle is rejected here rather than falling back to an active project.
    if (args == null) {
      throw new InternalErrorException("The SettingsWebViewFragment cannot be launched without arguments");
    }

    return SettingsWebViewFragmentArgs.fromBundle(args).getProjectId();
  }

  @Override
  public final void injectComponent(CardComponent cardComponent) {
    appSettings = cardComponent.appSettingsProvider.get();
    accountRepository = cardComponent.accountRepositoryProvider.get();

    presenter = new SettingsWebViewPresenter();
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_settings_web_view, container, false);
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The cast requires the layout's web_view to be a LollipopFixedWebView. Without arguments
    // nothing is loaded, and the view stays empty.
    final WebView webView = (LollipopFixedWebView) view.findViewById(R.id.web_view);
    if (getArguments() != null) {
      String url = SettingsWebViewFragmentArgs.fromBundle(getArguments()).getUrl();
      webView.loadUrl(url);
    }
  }
}
