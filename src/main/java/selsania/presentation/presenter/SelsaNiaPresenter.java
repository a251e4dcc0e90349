/*
 * A presenter drives a trip-booking fragment and keeps a shared ScreenState (viewModel) and an
 * integer presenterState in step with it. attach registers the presenter on the EventBus, takes
 * the fragment's ScreenState and runs refreshTripState, which derives presenterState from the
 * online status code and restores the passenger option selections. updateUi turns the screen state
 * into a BookingRequest through buildBookingRequest, validates it and sets the loading and failed
 * flags; it may start a background validation thread and then pushes the result to the fragment.
 * Background threads report back as EventBus events handled on the main thread, which update the
 * history mode or selection scope and call updateUi again. submitBooking repeats the validation,
 * may ask the view for a notice popup, then creates a booking session under a random id and
 * navigates.
 */
package selsania.presentation.presenter;

import mapping.BookingTypeMapper;
import app.booking2.Zone;
import di.CardComponent;
import events.ActionEvent;
import online.OnlineStatusEvent;
import tripevents.ResultEvent;
import tripevents.TripInfoEvent;
import network.OnlineStatusManager;
import prefs.DisplayPreferences;
import project.AppSettings;
import status.StatusNames;
import app.tasks.OpenHelperConfig;
import timesync.DeviceTimeSync;
import com.bratanix.android.bobapp.dagger.BookingSessionComponentAccessor;
import app.selsania.view.ProjectArgs;
import app.selsania.view2.SelsaNiaView;
import app.ui2.PresenterBase;
import app.ui.util.ActivityUtils;
import account.TokenExchangeRunnable;
import fare.PassengerCounts;
import tripinfo.data.PreferencesHolder;
import tripinfo.data.TripInfoDependencies;
import tripinfo.data.TripInfoRequestTask;
import tripinfo.data.TripRequestValidator;
import app.fare.BookingRequest;
import zones.FavoriteZone;
import tripmodel.PassengerItem;
import app.booking.PassengerOption;
import app.ticket.PassengerType;
import stops.Stop;
import app.fare.TripInfo;
import trip.TripSegmentInfo;

import ui.ScreenState;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.bratanix.android.bobapp.dagger.BookingSessionComponentAccessor$BookingSessionAlreadyExistingException;
import com.bratanix.android.bobapp.selsania.presentation.display.SelsaNiaFragment;
import com.bratanix.android.bobapp.utils.antifraudtimeprovider.AntiFraudTimeProvider$NoAntiFraudTimeAvailableException;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public final class SelsaNiaPresenter extends PresenterBase {
    public final TripInfoDependencies tripRepository;
    public final OnlineStatusManager onlineStatusProvider;
    public final BookingSessionComponentAccessor bookingSessionManager;
    public final AppSettings appSettings;
    public final PreferencesHolder preferences;
    public final DisplayPreferences displayPreferences;
    public final DeviceTimeSync timeProvider;
    public final EventBus eventBus;
    /**
     * Set to 1 by the constructor and by a matching ActionEvent, and to 2, 3 or 4 by
     * refreshTripState. Only state 4 makes buildBookingRequest fill the route and passenger
     * fields.
     */
    public int presenterState;
    /**
     * Stays null until attach copies the fragment's tripViewState. Several methods check for null,
     * but initializeSelections dereferences it directly.
     */
    public ScreenState viewModel;

    /**
     * Returns true only when both arrival and departure are unset. updateUi then uses action 1
     * whatever the invalidity reason is.
     */
    public static boolean isSearchEmpty(ScreenState state) {
        if (state.history.state.arrival != null) return false;
        if (state.history.state.departure != null) return false;
        return true;
    }

    public SelsaNiaPresenter(TripInfoDependencies tripRepository, OnlineStatusManager onlineStatusProvider, BookingSessionComponentAccessor bookingSessionComponent, AppSettings appSettings, PreferencesHolder preferencesHolder, DisplayPreferences displayPreferences, DeviceTimeSync timeProvider, EventBus eventBus) {
        this.tripRepository = tripRepository;
        this.onlineStatusProvider = onlineStatusProvider;
        this.bookingSessionManager = bookingSessionComponent;
        this.appSettings = appSettings;
        this.preferences = preferencesHolder;
        this.displayPreferences = displayPreferences;
        this.timeProvider = timeProvider;
        this.eventBus = eventBus;
        this.presenterState = 1;
    }

    @Override
    public final void attach(Object view) {
        super.attach((SelsaNiaFragment) view);
        if (!this.eventBus.isRegistered(this)) {
            this.eventBus.register(this);
        }
        // This is set before refreshTripState runs, because refreshTripState calls
        // initializeSelections, which reads viewModel without a null check.
        this.viewModel = ((SelsaNiaFragment) this.getView2()).tripViewState;
        // Must run after registration so that an ActionEvent or OnlineStatusEvent posted during
        // the refresh still reaches this presenter.
        this.refreshTripState();
    }

    @Override
    public final void detach() {
        // Unregistering stops the @Subscribe handlers from calling getView2 after the fragment is
        // gone. viewModel is kept, so a later attach replaces it.
        if (this.eventBus.isRegistered(this)) {
            this.eventBus.unregister(this);
        }
        this.viewRef = null;
    }

    /**
     * Builds a request stamped with the current device time. The route and passenger fields are
     * copied from the screen state only in presenterState 4. updateUi and submitBooking both
     * validate what this returns.
     */
    public final BookingRequest buildBookingRequest(ScreenState screenState) {
        Date date;
        // Both the normal and the fallback path take the device time
        try {
            if (false) {
                throw (AntiFraudTimeProvider$NoAntiFraudTimeAvailableException) null;
            }
            date = new Date();
        } catch (AntiFraudTimeProvider$NoAntiFraudTimeAvailableException e) {
            date = new Date();
        }

        //Populate booking model with timestamp and passenger and select stop counts
        BookingRequest bookingRequest = new BookingRequest(date);
        // In any other state the request carries only its date, and tintIdsBackground keeps
        // whatever the BookingRequest constructor gave it.
        if (this.presenterState == 4) {
            HashMap passengers = new HashMap();

            // With settings disabled the passenger map stays empty, so every count below except
            // night becomes 0.
            if (screenState.settings.enabled) {
                Zone zone = screenState.history.state.departure;
                String bookingDepartureZone = zone != null ? zone.id : null;
                OpenHelperConfig stopSelection = screenState.history.state.arrival;
                // The arrival's type decides which field gets its data. Type 1 fills
                // tintIdsTertiary, type 2 fills tintIdsDisabled, and any other type leaves both
                // null.
                String departureStopRucId = stopSelection != null && stopSelection.type == 1 ? (String) stopSelection.data : null;
                String departureStopName = stopSelection != null && stopSelection.type == 2 ? (String) stopSelection.data : null;
                bookingRequest.tintIdsSecondary = bookingDepartureZone;
                bookingRequest.tintIdsTertiary = departureStopRucId;
                bookingRequest.tintIdsDisabled = departureStopName;

                // With exactly one via, that via is used even if selectedVia is unset. With zero
                // or several vias, the id comes from selectedVia, or is null when nothing is
                // selected.
                if (screenState.history.state.vias.size() != 1) {
                    PassengerItem selectedOption = screenState.history.state.selectedVia;
                    bookingRequest.tintIdsNight = selectedOption != null ? selectedOption.id : null;
                } else {
                    bookingRequest.tintIdsNight = screenState.history.state.vias.iterator().next().id;
                }

                Iterator iterator = screenState.history.passengerItems.iterator();

                while (iterator.hasNext()) {
                    PassengerOption passengerOption = (PassengerOption) iterator.next();
                    // If two options share a type, the later count overwrites the earlier one.
                    passengers.put(passengerOption.type, passengerOption.count);
                }
            }

            // night is the count of the first entry in screenState.items, and only when settings
            // are visible and items is non-empty; otherwise it is 0.
            int night = 0;
            if (screenState.settings.visible && !screenState.items.isEmpty()) {
                night = ((PassengerOption) screenState.items.iterator().next()).count;
            }
            // Types missing from the map count as 0. For example, ADULT 2 and BIKE 1 give counts
            // (2, 0, 0, 0, 0, 0, 0, 1, night, 0).
            bookingRequest.tintIdsBackground = new PassengerCounts(
                    (Integer) passengers.getOrDefault(PassengerType.ADULT, 0),
                    (Integer) passengers.getOrDefault(PassengerType.CHILD, 0),
                    (Integer) passengers.getOrDefault(PassengerType.SCHOOL_ABOVE_14, 0),
                    (Integer) passengers.getOrDefault(PassengerType.SCHOOL_UNDER_14, 0),
                    (Integer) passengers.getOrDefault(PassengerType.CONNECTION_TICKET_ADULT, 0),
                    (Integer) passengers.getOrDefault(PassengerType.CONNECTION_TICKET_CHILD, 0),
                    (Integer) passengers.getOrDefault(PassengerType.SHORT_TRIP, 0),
                    (Integer) passengers.getOrDefault(PassengerType.BIKE, 0),
                    night,
                    (Integer) passengers.getOrDefault(PassengerType.FIRST_CLASS, 0)
            );
        }
        return bookingRequest;
    }

    /**
     * Zeroes every count but leaves the selected and available flags alone. It does nothing before
     * attach.
     */
    public final void resetPassengerCounts() {
        if (this.viewModel != null) {
            Iterator iterator = this.viewModel.history.passengerItems.iterator();

            while (iterator.hasNext()) {
                ((PassengerOption) iterator.next()).count = 0;
            }
        }
    }

    /**
     * Restores which passenger options are selected, then acts on any pending selection. A pending
     * selection with scope ordinal 0 starts a TripInfoRequestTask thread, whose ResultEvent is
     * handled in onTripInfoFromJumpParameterResolvedEvent.
     */
    public final void initializeSelections() {
        ArrayList passengerItems = this.viewModel.history.passengerItems;
        boolean anySelected = false;

        //Restore the stored selection of each passenger option
        for (Object item : passengerItems) {
            PassengerOption option = (PassengerOption) item;
            // The preference key is the type's toString, so it must match the key written below
            // for the fallback to persist.
            option.selected = this.preferences.preferences.getBoolean(option.type.toString(), false);
            if (option.selected) {
                anySelected = true;
            }
        }

        //Fall back to the default options when nothing was stored
        if (!anySelected) {
            for (Object item : passengerItems) {
                PassengerOption option = (PassengerOption) item;
                // The SHORT_TRIP, ADULT and BIKE options are selected and also stored, so the next
                // call finds them as stored selections.
                if (option.type == PassengerType.SHORT_TRIP || option.type == PassengerType.ADULT || option.type == PassengerType.BIKE) {
                    option.selected = true;
                    this.preferences.preferences.edit().putBoolean(option.type.toString(), true).apply();
                    anySelected = true;
                }
            }
        }

        // This runs only when none of the three default types is present. The first option is not
        // stored, so each call picks it again.
        if (!anySelected && !passengerItems.isEmpty()) {
            ((PassengerOption) passengerItems.iterator().next()).selected = true;
        }

        boolean shouldUpdateUi = true;
        if (this.viewModel.selection != null) {
            // The selection scope is compared through BookingTypeMapper.ordinal, so these numbers
            // are ordinals and not raw scope values.
            int selectionState = BookingTypeMapper.ordinal(this.viewModel.selection.scope);
            if (selectionState != 0) {
                if (selectionState != 1) {
                    if (selectionState != 2) {
                        if (selectionState == 3 || selectionState == 4 || selectionState == 5 || selectionState == 6) {
                            // updateUi runs while the selection is still set so that its message
                            // branch sees the scope. The selection is cleared afterwards so the
                            // message does not come back on later refreshes.
                            this.updateUi(false);
                            this.viewModel.selection = null;
                            shouldUpdateUi = false;
                        }
                    } else {
                        // For ordinal 2 the selection is dropped first, and updateUi below then
                        // hides the header.
                        this.viewModel.selection = null;
                    }
                } else {
                    shouldUpdateUi = false;
                }
            } else {
                // Scope 2 marks the request as in flight. The header becomes visible, and the
                // ResultEvent handler accepts results only while the scope is 2.
                this.viewModel.selection.scope = 2;
                new Thread(new TripInfoRequestTask(this.tripRepository, this.viewModel.selection.name, (String) this.viewModel.selection.providedInterfaces, (String) this.viewModel.selection.dependencies, (String) this.viewModel.selection.owner, (String) this.viewModel.selection.extras)).start();
                shouldUpdateUi = false;
            }
        }

        if (shouldUpdateUi) {
            this.updateUi(false);
        }

    }

    public final void refreshTripState() {
        // A status code of 0 gives state 2 plus a toast, 1 gives state 4, and any other code gives
        // state 3.
        int onlineStatus = this.onlineStatusProvider.statusCode;
        if (onlineStatus == 0) {
            this.presenterState = 2;
            ((SelsaNiaFragment) this.getView2()).showToast("NO_ONLINE_STATUS");
        } else {
            this.presenterState = onlineStatus == 1 ? 4 : 3;
        }

        // Only state 3 keeps the fragment in its loading state and waits for an ActionEvent.
        // States 2 and 4 are both forced to 4, so an offline start (code 0) still ends in state 4
        // with loading off.
        if (this.presenterState == 3) {
            this.initializeSelections();
            ((SelsaNiaFragment) this.getView2()).setLoadingState(true);
        } else {
            this.initializeSelections();
            this.presenterState = 4;
            ((SelsaNiaFragment) this.getView2()).setLoadingState(false);
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void initializationUpdateReceived(ActionEvent event) {
        // The event is handled only for this project, with status 2, while the presenter waits in
        // state 3. Resetting to 1 and refreshing recomputes the state from the current online
        // status.
        if (event.project.equals(this.appSettings) && event.status == 2 && this.presenterState == 3) {
            this.presenterState = 1;
            this.refreshTripState();
        }

    }

    /**
     * Validates the current request. Invalid requests get a UI refresh. Valid requests may first
     * trigger a notice popup when not confirmed, and otherwise create a session and navigate to
     * it.
     */
    public final void submitBooking(CardComponent cardComponent, ScreenState viewState, boolean confirmed) {
        if (this.isAttached()) {

            //Retrieve complete booking object and validate
            BookingRequest request = this.buildBookingRequest(viewState);
            int validity = TripRequestValidator.validateRequest(request);
            // If any passenger type in the counts map has connection set, every validator result
            // except 4 is treated as valid. updateUi applies the same rule.
            if (request.tintIdsBackground != null && ((HashMap<PassengerType, Integer>) ((PassengerCounts) request.tintIdsBackground).toMap()).keySet().stream().anyMatch((passengerType) -> {
                return passengerType.connection;
            })) {
                if (validity != 4) {
                    validity = 0;
                }
            }
            //Return with UI update if invalid
            if (validity != 0) {
                // The toast appears only while the online status code is 1, but the refresh below
                // happens either way.
                if (this.onlineStatusProvider.statusCode == 1) {
                    ((SelsaNiaFragment) this.getView2()).showToast("TRIP_NOT_BOOKABLE");
                }

                this.updateUi(false);
            } else {

                //Collect passenger types whose notice has not been dismissed
                ArrayList passengerTypesInvolved = new ArrayList();
                if (request.tintIdsBackground != null) {
                    Iterator iterator = ((HashMap<PassengerType, Integer>) ((PassengerCounts) request.tintIdsBackground).toMap()).keySet().iterator();
                    while (iterator.hasNext()) {
                        PassengerType passengerType = (PassengerType) iterator.next();
                        Integer count = (Integer) ((HashMap) ((PassengerCounts) request.tintIdsBackground).toMap()).get(passengerType);
                        // A type is listed when it is discountable, has a count above 0, and its
                        // not-to-display-again flag has not been set by
                        // setOptionNotToDisplayAgain.
                        if (passengerType.discountable && count != null && count > 0) {
                            if (!this.displayPreferences.preferences.getBoolean("PREFIX_OPTION_NOT_TO_DISPLAY_AGAIN_" + passengerType.name(), false)) {
                                passengerTypesInvolved.add(passengerType);
                            }
                        }
                    }
                }
                boolean boardingNowHidden = this.displayPreferences.preferences.getBoolean("PREFIX_OPTION_NOT_TO_DISPLAY_AGAIN_OPTION_BORDING_NOW", false);
                boolean showBoardingNow = !boardingNowHidden;
                // Unless confirmed is true, the popup shows whenever there is a notice to show or
                // the boarding-now flag is unset, and the booking stops here.
                if ((!passengerTypesInvolved.isEmpty() || !boardingNowHidden) && !confirmed) {
                    ((SelsaNiaFragment) this.getView2()).showTripPopup(passengerTypesInvolved, 0, showBoardingNow);
                    return;
                }

                // This second check does not apply the connection rule. A request that passed
                // above only through that rule has its route fields and counts cleared before the
                // session is created.
                validity = TripRequestValidator.validateRequest(request);
                String bookingId;
                if (validity != 0) {
                    request.tintIdsSecondary = null;
                    request.tintIdsDisabled = null;
                    request.tintIdsTertiary = null;
                    request.tintIdsNight = null;
                    PassengerCounts counts = (PassengerCounts) request.tintIdsBackground;
                    if (counts != null) {
                        counts.adults = 0;
                        counts.children = 0;
                        counts.schoolAbove14 = 0;
                        counts.schoolUnder14 = 0;
                        counts.connectionAdult = 0;
                        counts.connectionChild = 0;
                        counts.shortTrip = 0;
                        counts.bike = 0;
                        counts.firstClass = 0;
                        counts.countsByType = null;
                    }
                }
                // Each submission gets a new random id. If the accessor reports that a session
                // already exists, a toast is shown and there is no navigation.
                bookingId = UUID.randomUUID().toString();

                try {
                    this.bookingSessionManager.createSession(cardComponent, bookingId, request);
                    SelsaNiaFragment fragment = ((SelsaNiaFragment) this.getView2());
                    // Navigation needs the fragment's root view. Without it the session is still
                    // created but the screen does not change.
                    if (fragment.getView() != null) {
                        //Open the booking screen for the new session
                        NavController navController = Navigation.findNavController(fragment.getView());
                        String projectId = this.appSettings.projectId;
                        HashMap arguments = new HashMap();
                        // bookingId can never be null here, but projectId comes from settings and
                        // can be; a null projectId throws after the session was created.
                        if (projectId == null) {
                            throw new IllegalArgumentException("Argument \"projectId\" is marked as non-null but was passed a null value.");
                        }
                        arguments.put("projectId", projectId);
                        if (bookingId == null) {
                            throw new IllegalArgumentException("Argument \"bookingSessionId\" is marked as non-null but was passed a null value.");
                        }
                        arguments.put("bookingSessionId", bookingId);
                        Bundle bundle = new Bundle();
                        if (arguments.containsKey("projectId")) {
                            bundle.putString("projectId", (String) arguments.get("projectId"));
                        }
                        if (arguments.containsKey("bookingSessionId")) {
                            bundle.putString("bookingSessionId", (String) arguments.get("bookingSessionId"));
                        }
                        // The destination is given by a resource id, and the bundle carries
                        // projectId and bookingSessionId.
                        navController.navigate(2131296355, bundle, null);
                    }
                } catch (BookingSessionComponentAccessor$BookingSessionAlreadyExistingException e) {
                    ((SelsaNiaFragment) this.getView2()).showToast("BOOKING_SESSION_ALREADY_EXISTS");
                }
            }
        }

    }

    /**
     * Each type in the list gets count 0 and is marked unavailable. Every other option is made
     * available again, except SHORT_TRIP, which follows the selected via.
     */
    public final void updateOptionAvailability(ArrayList availableTypes) {
        //Disable the listed passenger types and check the short trip option
        if (this.viewModel != null) {
            Iterator optionIterator = this.viewModel.history.passengerItems.iterator();

            while (optionIterator.hasNext()) {
                PassengerOption option = (PassengerOption) optionIterator.next();
                if (availableTypes.contains(option.type)) {
                    option.count = 0;
                    option.available = false;
                } else if (option.type == PassengerType.SHORT_TRIP) {
                    // With no via selected, SHORT_TRIP stays available. With a via selected, the
                    // via's shortTripAvailable flag decides, and an unavailable short trip also
                    // loses its count.
                    if (this.viewModel.history.state.selectedVia != null) {
                        if (this.viewModel.history.state.selectedVia.shortTripAvailable) {
                            option.available = true;
                        } else {
                            option.count = 0;
                            option.available = false;
                        }
                    } else {
                        option.available = true;
                    }
                } else {
                    option.available = true;
                }
            }
        }

    }

    /**
     * Turns trip segments into selectable vias. When there is exactly one segment, or when depTime
     * is given, a via is also selected.
     */
    public final void applyTripInfo(List segments, TripSegmentInfo depTime) {
        //Replace the selectable options with those of the trip
        if (this.viewModel != null) {
            ArrayList items = new ArrayList();
            Iterator iterator = segments.iterator();

            while (iterator.hasNext()) {
                TripSegmentInfo segment = (TripSegmentInfo) iterator.next();
                String id = segment.id;
                String name = segment.name;
                boolean shortTripAvailable = segment.shortDistanceAvailable;
                items.add(new PassengerItem(id, name, shortTripAvailable));
            }

            // The single item is selected before depTime is checked, so a non-null depTime
            // overrides it. With several items and no depTime, the previous selectedVia is kept
            // even if it is not in the new list.
            if (items.size() == 1) {
                this.viewModel.history.state.selectedVia = (PassengerItem) items.get(0);
                this.viewModel.history.state.notifyPropertyChanged(43);
            }

            this.viewModel.history.state.vias.clear();
            this.viewModel.history.state.vias.addAll(items);
            if (depTime != null) {
                this.viewModel.history.state.selectedVia = new PassengerItem(depTime.id, depTime.name, depTime.shortDistanceAvailable);
                this.viewModel.history.state.notifyPropertyChanged(43);
            }

            // Mode 6 replaces mode 2. onDepArrValidationResultEventReceived ignores later results
            // for the same stops, and updateUi does not start another validation unless the mode
            // ordinal is 0.
            this.viewModel.history.mode = 6;
        }

    }

    /**
     * Computes the loading and failed flags from the current request even when force is true.
     * force only skips pushing the flags and other view-model values into the fragment.
     */
    public final void updateUi(boolean force) {
        if (this.viewModel != null) {
            int invalidity;
            BookingRequest bookingRequest = this.buildBookingRequest(this.viewModel);
            invalidity = TripRequestValidator.validateRequest(bookingRequest);
            if (bookingRequest.tintIdsBackground != null && ((HashMap<PassengerType, Integer>) ((PassengerCounts) bookingRequest.tintIdsBackground).toMap()).keySet().stream().anyMatch((passengerType) -> {
                return passengerType.connection;
            })) {
                if (invalidity != 4) {
                    invalidity = 0;
                }
            }

            int action;
            if (invalidity == 0) {
                // hasChanges follows the raw validator result. A request made valid only through
                // the connection rule gives action 6 with hasChanges false.
                this.viewModel.history.hasChanges = TripRequestValidator.validateRequest(bookingRequest) == 0;
                action = 6;
            } else {
                // When both departure and arrival are unset, every known reason gives action 1. An
                // invalidity whose ordinal is above 3 throws, with a message naming the raw value.
                switch (BookingTypeMapper.ordinal(invalidity)) {
                    case 0:
                        if (!isSearchEmpty(this.viewModel)) {
                            action = 2;
                        } else {
                            action = 1;
                        }
                        break;
                    case 1:
                        if (!isSearchEmpty(this.viewModel)) {
                            action = 5;
                        } else {
                            action = 1;
                        }
                        break;
                    case 2:
                        if (!isSearchEmpty(this.viewModel)) {
                            action = 3;
                        } else {
                            action = 1;
                        }
                        break;
                    case 3:
                        if (!isSearchEmpty(this.viewModel)) {
                            action = 4;
                        } else {
                            action = 1;
                        }
                        break;
                    default:
                        throw new IllegalArgumentException("Not implemented invalidity reason: " + (invalidity != 1
                                ? invalidity != 2 ? invalidity != 3 ? invalidity != 4 ? "null" : "NO_VIA" : "NO_ARRIVAL"
                                : "NO_OPTIONS" : "NO_START"));
                }
            }

            // The action's ordinal decides the flags. Ordinal 0 clears both; ordinals 1, 2 and 4
            // set loading only; ordinal 3 sets loading and may start validation; ordinal 5 sets
            // both. Any other ordinal leaves the flags as they were.
            switch (BookingTypeMapper.ordinal(action)) {
                case 0:
                    this.viewModel.loading = false;
                    this.viewModel.notifyPropertyChanged(5);
                    this.viewModel.failed = false;
                    this.viewModel.notifyPropertyChanged(6);
                    break;
                case 1:
                case 2:
                case 4:
                    this.viewModel.loading = true;
                    this.viewModel.notifyPropertyChanged(5);
                    this.viewModel.failed = false;
                    this.viewModel.notifyPropertyChanged(6);
                    break;
                case 3:
                    //Start validating the entered stops
                    if (BookingTypeMapper.ordinal(this.viewModel.history.mode) == 0) {
                        if (this.viewModel != null) {
                            Zone zone = this.viewModel.history.state.departure;
                            OpenHelperConfig stop = this.viewModel.history.state.arrival;
                            if (zone != null && stop != null) {
                                String data = (String) stop.data;
                                int type = stop.type;
                                // The same type 1 / type 2 split as in buildBookingRequest decides
                                // whether the stop data is sent as the third or fourth argument.
                                String departureStopRucId = type == 1 ? data : null;
                                String departureStopName = type == 2 ? data : null;

                                new Thread(new TokenExchangeRunnable(this.tripRepository, zone.id, departureStopRucId, departureStopName, 1)).start();
                                // Mode 2 is the only mode in which
                                // onDepArrValidationResultEventReceived accepts a result.
                                this.viewModel.history.mode = 2;
                            } else {
                                ((SelsaNiaFragment) this.getView2()).showToast("INPUT_VALIDATION_CANNOT_BE_STARTED");
                            }
                        } else {
                            ((SelsaNiaFragment) this.getView2()).showToast("INPUT_VALIDATION_CANNOT_BE_STARTED");
                        }
                    }

                    this.viewModel.loading = true;
                    this.viewModel.notifyPropertyChanged(5);
                    this.viewModel.failed = false;
                    this.viewModel.notifyPropertyChanged(6);
                    break;
                case 5:
                    this.viewModel.loading = true;
                    this.viewModel.notifyPropertyChanged(5);
                    this.viewModel.failed = true;
                    this.viewModel.notifyPropertyChanged(6);
            }
        }

        //Update view for complete refresh unless instructed to conserve it
        if (this.isAttached() && !force) {
            SelsaNiaFragment fragment = (SelsaNiaFragment) this.getView2();
            SelsaNiaView tripView = fragment.firstCardContent;
            if (tripView != null) {
                tripView.setViewModel(this.viewModel.history);
            }

            // The loading flag enables the secondary button and the failed flag enables the
            // primary button.
            fragment.secondaryButton.setEnabled(viewModel.loading);
            fragment.primaryButton.setEnabled(viewModel.failed);
            fragment.secondCardContent.setOptions(viewModel.items);
            if (this.viewModel.selection != null) {
                // Scope 2 means a jump request is still pending, so the header shows. Every other
                // scope hides it, and scopes 4 to 7 also show a message.
                if (this.viewModel.selection.scope == 2) {
                    fragment.headerView.setVisibility(0);
                } else {
                    fragment.headerView.setVisibility(8);
                    // This scope 7 check is separate from the else-if chain below, so at most one
                    // message shows for any single scope value.
                    if (this.viewModel.selection.scope == 7) {
                        ActivityUtils.showMessage(fragment.getContext(), fragment.getString(2131952188));
                    }

                    if (this.viewModel.selection.scope == 5) {
                        ActivityUtils.showMessage(fragment.getContext(), fragment.getString(2131952190));
                    } else if (this.viewModel.selection.scope == 6) {
                        ActivityUtils.showMessage(fragment.getContext(), fragment.getString(2131952191));
                    } else if (this.viewModel.selection.scope == 4) {
                        ActivityUtils.showMessage(fragment.getContext(), fragment.getString(2131952189));
                    }
                }
            } else {
                fragment.headerView.setVisibility(8);
            }
        }

    }

    /**
     * When firstStopInTrip is true, only the boarding-now flag is stored and the type is ignored.
     * Otherwise the type's flag is stored, and a null type stores nothing. The keys match those
     * read in submitBooking.
     */
    public final void setOptionNotToDisplayAgain(PassengerType waitAttempts, boolean firstStopInTrip) {
        DisplayPreferences targetPreferences = this.displayPreferences;

        if (firstStopInTrip) {
            targetPreferences.preferences.edit().putBoolean("PREFIX_OPTION_NOT_TO_DISPLAY_AGAIN_OPTION_BORDING_NOW", true).apply();
        } else if (waitAttempts != null) {
            targetPreferences.preferences.edit().putBoolean("PREFIX_OPTION_NOT_TO_DISPLAY_AGAIN_" + waitAttempts.name(), true).apply();
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onDepArrValidationResultEventReceived(TripInfoEvent event) {
        // A result is applied only if it matches the current departure zone id and arrival data
        // (stopId for type 1, favoriteZoneId for type 2) while mode is 2. This drops results for
        // stops the user has since changed.
        if (this.viewModel != null && this.viewModel.history.state.departure != null && this.viewModel.history.state.departure.id.equals(event.zoneId)
                && this.viewModel.history.state.arrival != null && (this.viewModel.history.state.arrival.type == 1 && ((String) this.viewModel.history.state.arrival.data).equals(event.stopId) || this.viewModel.history.state.arrival.type == 2 && ((String) this.viewModel.history.state.arrival.data).equals(event.favoriteZoneId))
                && this.viewModel.history.mode == 2) {
            switch (BookingTypeMapper.ordinal(event.result)) {
                case 0:
                    // If the result is successful but carries no trip info, only a toast is shown
                    // and the mode stays 2.
                    if (event.tripInfo == null) {
                        ((SelsaNiaFragment) this.getView2()).showToast("TRIP_INFO_NULL_BUT_VALIDATED");
                    } else {
                        // The vias are applied before availability, because
                        // updateOptionAvailability reads the selectedVia that applyTripInfo may
                        // set.
                        this.applyTripInfo(event.tripInfo.items, null);
                        this.updateOptionAvailability(event.tripInfo.fareLabels);
                        this.updateUi(false);
                    }
                    break;
                case 1:
                    this.viewModel.history.mode = 3;
                    this.updateUi(false);
                    return;
                case 2:
                case 3:
                    this.viewModel.history.mode = 7;
                    this.updateUi(false);
                    return;
                case 4:
                // Ordinal 4 and any unknown ordinal share mode 4, so a new result value does not
                // throw here.
                default:
                    this.viewModel.history.mode = 4;
                    this.updateUi(false);
                    return;
                case 5:
                    this.viewModel.history.mode = 5;
                    this.updateUi(false);
            }
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onOnlineStatusChanged(OnlineStatusEvent event) {
        // Each status change calls refreshTripState unless the presenter is already in the state
        // that status would produce. Ordinal 0 skips the refresh in state 4, and ordinals 1 to 3
        // skip it in state 3.
        int action = BookingTypeMapper.ordinal(event.status);
        switch (action) {
            case 0:
                if (this.presenterState != 4) {
                    this.refreshTripState();
                }
                break;
            case 1:
            case 2:
            case 3:
                if (this.presenterState != 3) {
                    this.refreshTripState();
                }
                break;
            default:
                throw new IllegalStateException("OnlineStatus enum type not implemented: " + StatusNames.onlineStatusName(event.status));
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onTripInfoFromJumpParameterResolvedEvent(ResultEvent action) {
        // Handled only while the selection scope is 2, which initializeSelections set when it
        // started the TripInfoRequestTask.
        if (this.viewModel != null && this.viewModel.selection != null && this.viewModel.selection.scope == 2) {
            Fragment fragment;
            String projectId;
            if ((fragment = ((SelsaNiaFragment) this.getView2())).getArguments() != null) {
                // The fragment arguments are rebuilt from projectId alone, so any other arguments
                // the fragment was given are dropped.
                projectId = ProjectArgs.fromBundle(fragment.getArguments()).getProjectId();
                HashMap arguments = new HashMap();
                if (projectId == null) {
                    throw new IllegalArgumentException("Argument \"projectId\" is marked as non-null but was passed a null value.");
                }

                arguments.put("projectId", projectId);
                fragment.setArguments(new ProjectArgs(arguments).toBundle());
            }

            switch (BookingTypeMapper.ordinal(action.result)) {
                case 0:
                    TripInfo tripInfo = action.tripInfo;
                    if (tripInfo != null) {
                        Stop arrival = tripInfo.primaryFare;

                        // A Zone built from primaryFare goes to setArrivalLocation. The departure
                        // becomes an OpenHelperConfig of type 1 from secondaryFare or, failing
                        // that, type 2 from fareRule, the same types buildBookingRequest reads.
                        this.viewModel.history.setArrivalLocation(new Zone(arrival.id, arrival.name));

                        if (tripInfo.secondaryFare != null) {
                            Stop departureStop = tripInfo.secondaryFare;
                            this.viewModel.history.setDepartureLocation(new OpenHelperConfig(1, departureStop.id, departureStop.name));
                        } else if (tripInfo.fareRule != null) {
                            FavoriteZone departure = tripInfo.fareRule;
                            this.viewModel.history.setDepartureLocation(new OpenHelperConfig(2, departure.id, departure.name));
                        } else {
                            ((SelsaNiaFragment) this.getView2()).showToast("TRIP_INFO_NO_ARRIVAL_BUT_VALIDATED");
                        }

                        this.applyTripInfo(tripInfo.items, tripInfo.extras);
                        this.updateOptionAvailability(tripInfo.fareLabels);
                        // Scope 3 keeps the selection but hides the header in updateUi. In
                        // initializeSelections, the ordinal of this scope decides whether the
                        // selection is cleared.
                        this.viewModel.selection.scope = 3;
                        this.updateUi(false);
                    } else {
                        ((SelsaNiaFragment) this.getView2()).showToast("TRIP_INFO_NULL_BUT_JUMP_VALIDATED");
                    }
                    break;
                case 1:
                    // For each failure the scope is set, updateUi shows the matching message and
                    // hides the header, and the selection is then cleared so later refreshes do
                    // not repeat the message.
                    this.viewModel.selection.scope = 6;
                    this.updateUi(false);
                    this.viewModel.selection = null;
                    break;
                case 2:
                    this.viewModel.selection.scope = 4;
                    this.updateUi(false);
                    this.viewModel.selection = null;
                    break;
                case 3:
                    this.viewModel.selection.scope = 7;
                    this.updateUi(false);
                    this.viewModel.selection = null;
                    break;
                case 4:
                    this.viewModel.selection.scope = 5;
                    this.updateUi(false);
                    this.viewModel.selection = null;
                    break;
                default:
                    break;
            }
        }

    }
}
