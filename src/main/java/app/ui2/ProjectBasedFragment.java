/*
 * Fragment base that builds a per-project dependency component in onCreate and injects it into the
 * subclass. The subclass supplies the project key through createScreenModel and performs the
 * injection in injectComponent. If building or injecting fails, or a booking list screen opens
 * while the account state is not 4, the fragment navigates to the home destination.
 */
package app.ui2;

import android.os.Bundle;
import android.util.Log;

import com.bratanix.android.bobapp.MainActivity;
import com.bratanix.android.bobapp.R;
import com.bratanix.android.bobapp.bookinglist.presentation.display.BookingListFragment;
import com.bratanix.android.bobapp.common.exceptions.ComponentNotAvailableException;
import com.bratanix.android.bobapp.common.exceptions.InternalErrorException;
import com.bratanix.android.bobapp.common.exceptions.ProjectNotFoundException;

import account.AccountRepository;
import di.AppComponent;
import di.CardComponent;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import project.AppSettings;

public abstract class ProjectBasedFragment extends BaseFragment {

    private static final String TAG = "g";

    public AppSettings appSettings;
    public AccountRepository accountRepository;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Order matters: the key comes first, then the component, then injection.
            // accountRepository must be set by injectComponent, because it is read right after for
            // booking lists.
            String projectKey = this.createScreenModel(getComponent(), getArguments());
            CardComponent screenModel = createProjectComponent(projectKey);
            injectComponent(screenModel);
            if (!isBookingList()) {
                return;
            }
            if (accountRepository.getAccount().state == 4) {
                return;
            }

        } catch (ComponentNotAvailableException | InternalErrorException e) {
            Log.e(TAG, "Fatal error while creating a ProjectBasedFragment: No dagger component available", e);
        }
        // Reached after a failure, or for a booking list whose account state is not 4. With no
        // activity, nothing happens.
        if (getActivity() != null) {
            try {
                NavController navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment_content_main);
                navController.navigate(R.id.nav_home, null, null);
            } catch (IllegalArgumentException exception) {
                if(getActivity() instanceof MainActivity) {
                    NavController navController = ((MainActivity)getActivity()).navController;
                    if(navController != null) {
                        navController.navigate(R.id.nav_home, null, null);
                    }
                }
            }
        }
    }

    public boolean isBookingList() {
        return this instanceof BookingListFragment;
    }

    public abstract void injectComponent(CardComponent screenModel) throws InternalErrorException;

    /**
     * This method should be called in the right time in the life cycle (e.g. in onCreate).
     */
    public final CardComponent createProjectComponent(String projectKey) throws ComponentNotAvailableException {
        AppComponent appComponent = getComponent();
        // InternalErrorException and ProjectNotFoundException are rethrown as
        // ComponentNotAvailableException, keeping only the message.
        try {
           return getComponent().bookingViewModelFactoryProvider.get().getProjectComponent(appComponent, projectKey);
        }
        catch(InternalErrorException | ProjectNotFoundException e) {
            throw new ComponentNotAvailableException(e.getMessage());
        }
    }

    /**
     * Returns the project key for this screen.
     */
    public abstract String createScreenModel(AppComponent appComponent, Bundle arguments)
            throws InternalErrorException;

}
