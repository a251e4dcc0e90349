/*
 * Does the same job as the three-provider switch, but with one wrapped provider. Each get call
 * calls that provider once, casts its result to the type the chosen case needs, and returns a new
 * object. Any providerId outside 0 to 6 builds a StopDao from an AppDatabase.
 */
package app.booking;

import com.bratanix.android.bobapp.common.data.AppDatabase;

import network.ThreadSchedulers;
import project.SessionSettings;
import factory.BookingViewModelFactory;
import resources.ResourceProvider;
import network.OnlineStatusManager;
import network.NetworkChangeReceiver;
import bookingapi.BookingApiAdapter;
import app.card.CardListMapper;
import app.card.AssignmentResultMapper;
import app.stops3.StopDao;
import inject.Provider;

//
// Builds the dependency selected by providerId from a single wrapped provider.
//
public final class SingleServiceProviderSwitch implements Provider {
    public final int providerId;
    public final Provider provider;

    public SingleServiceProviderSwitch(Provider serviceMapper, int providerId) {
        this.providerId = providerId;
        this.provider = serviceMapper;
    }

    /**
     * Behaves like the two-argument constructor; the owner argument is not stored.
     */
    public SingleServiceProviderSwitch(Object owner, Provider serviceMapper, int providerId) {
        this.providerId = providerId;
        this.provider = serviceMapper;
    }

    @Override
    public final Object get() {

        switch (providerId){
            case 0:
                // Ids 0 and 1 both wrap the single-booking mapper, as a list mapper and as a
                // session mapper respectively.
                return new BookingListResponseMapper((BookingResponseMapper) this.provider.get());
            case 1:
                return new BookingSessionMapper((BookingResponseMapper) this.provider.get());
            case 2:
                return new BookingViewModelFactory((SessionSettings) this.provider.get());
            // The wrapped provider is still called here, although ResourceProvider is built with
            // no arguments.
            case 3: {
                this.provider.get();
                ThreadSchedulers schedulers = ThreadSchedulers.instance;
                return new ResourceProvider();
            }
            case 4:
                return new NetworkChangeReceiver((OnlineStatusManager) this.provider.get());
            case 5:
                return new BookingApiAdapter((CardListMapper) this.provider.get());
            case 6:
                return new AssignmentResultMapper((CardListMapper) this.provider.get());
            default:
                return new StopDao((AppDatabase) this.provider.get());
        }
    }
}
