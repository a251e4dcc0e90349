package webviewpresenter;

import app.ui2.PresenterBase;

/**
 * The web view screen loads its page itself; its presenter only follows the attach cycle.
 */
public final class SettingsWebViewPresenter extends PresenterBase {
}
