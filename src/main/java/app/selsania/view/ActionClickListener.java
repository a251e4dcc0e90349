/*
 * One dialog click listener whose kind, fixed at construction, selects the action and how the
 * untyped target is cast. The actions are: submitting a SelsaNia booking, forwarding to another
 * listener, posting an account-state error event from the booking history or booking list
 * presenter, restarting account work from settings, or clearing a username error view. A target of
 * the wrong type for its kind throws ClassCastException on click.
 */
package app.selsania.view;

import android.content.DialogInterface;
import android.view.View;

import app.holders.AccountStateErrorEvent;
import bookinghistory.BookingHistoryPresenter;
import app.bookinglist.BookingListPresenter;
import api.BookingTask;
import account.AccountRepository;
import app.ui.util.ActivityUtils;
import com.bratanix.android.bobapp.settings.presentation.SettingsPresenter;
import com.bratanix.android.bobapp.R;
import com.bratanix.android.bobapp.bookinghistory.presentation.display.BookingHistoryFragment;
import com.bratanix.android.bobapp.bookinglist.presentation.display.BookingListFragment;
import com.bratanix.android.bobapp.common.exceptions.ComponentNotAvailableException;
import com.bratanix.android.bobapp.common.exceptions.InternalErrorException;
import com.bratanix.android.bobapp.settings.presentation.display.SettingsFragment;
import com.bratanix.android.bobapp.selsania.presentation.display.SelsaNiaFragment;
import selsania.presentation.presenter.SelsaNiaPresenter;
import app.ui2.PresenterBase;

public final class ActionClickListener implements DialogInterface.OnClickListener {

    public final int kind;

    public final Object target;

    public ActionClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Object obj = this.target;
        switch (kind) {
            case 0:
                SelsaNiaFragment fragment = (SelsaNiaFragment) obj;
                // The component passed to submitBooking is built from the fragment's own component
                // and arguments, so it reflects the screen at the moment of the click.
                try {
                    ((SelsaNiaPresenter) fragment.presenter).submitBooking(
                            fragment.createProjectComponent(fragment.createScreenModel(
                                    fragment.getComponent(), fragment.getArguments())),
                            fragment.tripViewState, false);
                } catch (ComponentNotAvailableException | InternalErrorException e) {
                    // The message is a formatted string resource whose argument is
                    // COMPONENT_NOT_AVAILABLE or INT_ERR, depending on the caught exception; the
                    // booking is not retried.
                    ActivityUtils.showMessage(fragment.getContext(),
                            fragment.getString(2131951948,
                                    e instanceof ComponentNotAvailableException
                                            ? "COMPONENT_NOT_AVAILABLE" : "INT_ERR"));
                    return;
                }
                return;
            // Calls the wrapped listener with the same dialog and button index, then dismisses the
            // dialog itself.
            case 1:
                ((DialogInterface.OnClickListener) obj).onClick(dialog, which);
                dialog.dismiss();
                return;
            case 2:
                BookingHistoryFragment bookingHistoryFragment = (BookingHistoryFragment) obj;
                PresenterBase presenterBase = bookingHistoryFragment.presenter;
                // Without a presenter no event is posted and the click is ignored; the list and
                // settings branches below follow the same rule.
                if (presenterBase == null) {
                    return;
                }
                BookingHistoryPresenter bookingHistoryPresenter = (BookingHistoryPresenter) presenterBase;
                // The event carries the presenter's model field; the booking list branch below
                // sends its project field instead.
                bookingHistoryPresenter.eventBus.post(new AccountStateErrorEvent(bookingHistoryPresenter.model));
                return;
            case 3:
                BookingListFragment bookingListFragment = (BookingListFragment) obj;
                PresenterBase presenterBase2 = bookingListFragment.presenter;
                if (presenterBase2 == null) {
                    return;
                }
                BookingListPresenter bookingListPresenter = (BookingListPresenter) presenterBase2;
                bookingListPresenter.eventBus.post(new AccountStateErrorEvent(bookingListPresenter.project));
                return;
            case 4:
                SettingsFragment settignsFragment = (SettingsFragment) obj;
                PresenterBase presenterBase3 = settignsFragment.presenter;
                if (presenterBase3 == null) {
                    return;
                }
                SettingsPresenter settingsPresenter = (SettingsPresenter) presenterBase3;
                SettingsFragment settingsFragment = (SettingsFragment) settingsPresenter.getView2();
                // 0 is View.VISIBLE and 8 is View.GONE, so the header is shown and the version row
                // hidden when the task below starts.
                settingsFragment.headerView.setVisibility(0);
                settingsFragment.versionRow.setVisibility(8);
                AccountRepository accountRepository = settingsPresenter.accountRepository;
                // BookingTask runs on a new plain thread, so the click returns at once, and
                // nothing here reverts the view changes above.
                new Thread(new BookingTask(4, accountRepository)).start();
                return;
            default:
                // For any other kind the target must be a View that contains usernameErrView.
                ActivityUtils.resetErrorView(((View) obj).findViewById(R.id.usernameErrView));
                dialog.dismiss();
                return;
        }
    }
}
