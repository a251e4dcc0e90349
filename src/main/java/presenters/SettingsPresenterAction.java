/*
 * Serves as both the RxJava Action and the error Consumer of the settings presenter's logout, with
 * kind choosing the step. The Action side either fetches the access token through the session
 * holder or starts the logoff, and the Consumer side reports a failure to the view.
 */
package presenters;

import api.BookingTask;

import com.bratanix.android.bobapp.common.exceptions.AuthenticationException;
import com.bratanix.android.bobapp.settings.presentation.SettingsPresenter;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Steps of the session logout: 0 checks the sign-in session, 1 logs the account off once it holds,
 * 2 reports why the session check failed.
 */
public final class SettingsPresenterAction implements Action, Consumer<Throwable> {
    public final SettingsPresenter presenter;
    public final int kind;

    public SettingsPresenterAction(SettingsPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void run() throws Exception {
        if (kind == 0) {
            presenter.sessionHolder.fetchAccessToken();
        } else {
            // The logoff runs on a new thread over the account repository, so run() returns before
            // it ends.
            new Thread(new BookingTask(4, presenter.accountRepository)).start();
        }
    }

    @Override
    public void accept(Throwable throwable) {
        if (presenter.isAttached() && presenter.getView() != null) {
            // A failure other than an AuthenticationException shows code 0, and nothing is shown
            // once the presenter has no view.
            presenter.getView().showStatusMessage(throwable instanceof AuthenticationException ? ((AuthenticationException) throwable).code : 0);
        }
    }
}
