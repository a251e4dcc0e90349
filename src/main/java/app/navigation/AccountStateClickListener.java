/*
 * Handles a click on the account-state verification screen in one of two ways, chosen by the mode
 * fixed at construction. Mode 0 asks the fragment's presenter to reload the account state. Any
 * other mode navigates from that fragment to the card list and passes the project id from the
 * fragment's app settings.
 */
package app.navigation;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.bratanix.android.bobapp.appinitialization.presentation.display.AccountStateVerificationFragment;

import app.initialization.AccountStateVerificationPresenter;

public final class AccountStateClickListener implements View.OnClickListener {

    final public AccountStateVerificationFragment fragment;
    final public int mode;

    public AccountStateClickListener(AccountStateVerificationFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Any value other than 0 takes the navigation branch, so 1, 2 and -1 all behave the same.
        switch (mode) {
            case (0):
                final AccountStateVerificationPresenter presenter = this.fragment.presenter;
                // When the fragment has no presenter, the click is ignored.
                if (presenter != null) {
                    presenter.loadAccountState();
                }
                break;
            default:
                // The NavController is found through the fragment's view, so without a view the
                // code shows an error code and does not navigate.
                if (this.fragment.getView() != null) {
                    final NavController navController = Navigation.findNavController(this.fragment.getView());
                    final String projectId = this.fragment.appSettings.projectId;
                    navController.navigate(new ActionAccountStateVerificationFragmentToCardListFragment(projectId));
                }
                else {
                    this.fragment.showError("VIEW_NULL_BEFORE_NAVIGATION_CARD_SEL");
                }
                break;
        }
    }
}
