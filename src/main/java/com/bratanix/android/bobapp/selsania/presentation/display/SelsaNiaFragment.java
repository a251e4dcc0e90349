/*
 * Runs a dialog screen where the user fills in a trip selection in two collapsible cards and then
 * books it. The screen model is the project id, taken from the arguments or else from the active
 * project, and injectComponent builds the presenter from the card component. When the view is
 * created, the booking and message view models are fetched from the navigation graph's back stack
 * entry. The selection is then seeded from the arguments or restored from the message view model,
 * and the cards and buttons are wired to this fragment. Card collapse state is written into the
 * shared screen state and read back on resume. showTripPopup steps through the remaining passenger
 * types until it submits the booking.
 */
package com.bratanix.android.bobapp.selsania.presentation.display;

import app.selsania.view.AppEventHandler;
import app.selsania.view.DismissDialogListener;
import app.selsania.view.InfoMessageView;
import app.selsania.view.ProjectArgs;
import app.selsania.view.SelectionListView;
import tripselectionui.TripPopupListener;
import app.selsania.view.SelsaNiaClickHandler;

import selsania.presentation.presenter.SelsaNiaPresenter;

import app.ui.AlertDialogBuilder;
import app.ui.HeadedCardListener;

import app.ui2.PresenterDialogFragment;

import app.selsania.view2.EditMode;
import app.selsania.view2.SelsaNiaHost;
import app.selsania.view2.SelsaNiaView;

import viewmodel.SelectionViewModel;

import app.booking2.Zone;

import app.tasks.OpenHelperConfig;

import ui.BookingViewModel;
import ui.ComponentDefinition;
import ui.ScreenState;
import ui.ToggleState;

import app.binding2.DualButtonBinding;

import app.ui.util.ActivityUtils;


import di.AppComponent;
import di.CardComponent;

import project.AppSettings;

import com.bratanix.android.bobapp.dagger.BookingSessionComponentAccessor;

import org.greenrobot.eventbus.EventBus;

import network.OnlineStatusManager;

import timesync.DeviceTimeSync;

import prefs.DisplayPreferences;

import tripinfo.data.PreferencesHolder;
import tripinfo.data.TripInfoDependencies;

import app.ticket.PassengerType;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;

import androidx.navigation.Navigation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.bratanix.android.bobapp.R;
import com.bratanix.android.bobapp.common.exceptions.ComponentNotAvailableException;
import com.bratanix.android.bobapp.common.exceptions.InternalErrorException;
import com.bratanix.android.bobapp.common.exceptions.NoCurrentActiveProjectException;
import com.bratanix.android.bobapp.utils.views.HeadedCard;
import com.bratanix.android.common.ui.view.LoadingViewWithText;

import java.util.ArrayList;

public class SelsaNiaFragment extends PresenterDialogFragment<SelsaNiaPresenter> implements SelsaNiaHost, HeadedCardListener {

  public SelectionViewModel messageViewModel;
  public DualButtonBinding binding;
  /**
   * Screen state owned by the shared BookingViewModel. It is set in onViewCreated and read by
   * onResume, updateCollapseState and the submit path, so it lives longer than this fragment's
   * view.
   */
  public ScreenState tripViewState;
  public Button primaryButton;
  public SelsaNiaView firstCardContent;
  public SelectionListView secondCardContent;
  public HeadedCard firstCard;
  public HeadedCard secondCard;
  public Button secondaryButton;
  public View emptyStateView;
  public LoadingViewWithText loadingView;
  public View headerView;
  public boolean pendingRefresh;
  public View contentView;

  /**
   * An id in the arguments wins. If the bundle is null, or ProjectArgs rejects it with
   * IllegalArgumentException, the active project's id is used instead. Having no active project
   * becomes an InternalErrorException.
   */
  @Override
  public final String createScreenModel(AppComponent appComponent, Bundle args) throws InternalErrorException {
    if (args != null) {
      try {
        return ProjectArgs.fromBundle(args).getProjectId();
      } catch (IllegalArgumentException e) {
        // No argument passed, let's just use whatever is active
      }
    }

    try {
      return appComponent.projectRepositoryProvider.get().getActiveProject().projectId;
    } catch (NoCurrentActiveProjectException e) {
      throw new InternalErrorException("Could not figure out which project is currently active when starting the SelsaNiaFragment");
    }
  }

  /**
   * Sets the inherited appSettings and accountRepository fields. It then fetches eight
   * dependencies from the card component, the event bus via its app component, and passes them in
   * this order to a new presenter, so the presenter exists only after injection.
   */
  @Override
  public final void injectComponent(CardComponent cardComponent) {
    appSettings = cardComponent.appSettingsProvider.get();
    accountRepository = cardComponent.accountRepositoryProvider.get();

    TripInfoDependencies dependencies = cardComponent.tripInfoDependenciesProvider.get();
    OnlineStatusManager client = cardComponent.httpClientProvider.get();
    BookingSessionComponentAccessor bookingSession = cardComponent.bookingSessionProvider.get();
    AppSettings appSettings = cardComponent.appSettingsProvider.get();
    PreferencesHolder prefs = cardComponent.preferencesHolderProvider.get();
    DisplayPreferences displayPrefs = cardComponent.displayPreferencesProvider.get();
    DeviceTimeSync deviceTimeSync = cardComponent.deviceTimeSyncProvider.get();
    EventBus eventBus = cardComponent.appComponent.eventBusProvider.get();
    presenter = new SelsaNiaPresenter(dependencies, client, bookingSession, appSettings, prefs, displayPrefs, deviceTimeSync, eventBus);
  }

  @Override
  public final boolean isBookingList() {
    return true;
  }

  /**
   * Maps card collapse onto the shared toggle state, each flag stored inverted: secondCard drives
   * settings.visible and firstCard drives settings.enabled. For example, collapsing secondCard
   * sets visible to false, and onResume later calls setCollapseState(!false), which collapses it
   * again. Any other card leaves the state untouched, but the presenter still refreshes its UI.
   */
  public final void updateCollapseState(HeadedCard card, boolean collapsed) {
    // tripViewState is null until onViewCreated has run; in that case only the presenter refresh
    // happens.
    if (tripViewState != null) {
      ToggleState state = tripViewState.settings;
      // the numbers are the data binding ids of the changed properties
      if (card == secondCard) {
        state.visible = !collapsed;
        state.notifyPropertyChanged(2);
      } else if (card == firstCard) {
        state.enabled = !collapsed;
        state.notifyPropertyChanged(19);
      }
    }

    if (presenter != null) {
      presenter.updateUi(false);
    }
  }

  public final void showToast(String message) {
    ActivityUtils.showToast(getContext(), message);
  }

  /**
   * Shows one step of the booking flow, and does nothing when the fragment has no context. A true
   * msgZone selects the zone prompt. Otherwise filledToZone indexes into remaining: a prompt is
   * shown for that passenger type until the index reaches the list size, and then the booking is
   * submitted. With three remaining types, filledToZone 1 prompts for remaining.get(1), while
   * filledToZone 3 submits.
   */
  public final void showTripPopup(final ArrayList<PassengerType> remaining, final int filledToZone, final boolean msgZone) {
    if (null != getContext()) {

      if (msgZone) {
        AlertDialogBuilder dlg = new AlertDialogBuilder(getContext());
        dlg.setTitle(getString(R.string.alert_title_text));
        InfoMessageView layout = new InfoMessageView(getContext(), getText(R.string.fill_zones_dialog));
        dlg.customView = layout;

        // The positive listener receives this fragment, the dialog's view, the list and the index,
        // plus 0 here versus 1 for the passenger prompt below.
        dlg.setPositiveButton(R.string.ok_text, new TripPopupListener(this, layout, remaining, filledToZone, 0));
        dlg.setNegativeButton(R.string.no_text, new DismissDialogListener(2));

        dlg.create().show();

      } else if (filledToZone < remaining.size()) {
        AlertDialogBuilder dlg = new AlertDialogBuilder(getContext());
        dlg.setTitle(getString(R.string.alert_title_text));
        final CharSequence mesg;
        Context context = getContext();
        PassengerType passengerType = remaining.get(filledToZone);
        // message per passenger type ordinal
        switch (passengerType.ordinal()) {
          case 0:
            mesg = context.getText(2131952158);
            break;
          case 2:
            mesg = context.getText(2131952153);
            break;
          case 3:
            mesg = context.getText(2131952157);
            break;
          case 4:
            mesg = context.getText(2131952156);
            break;
          case 6:
            mesg = context.getText(2131952154);
            break;
          case 9:
            mesg = context.getText(2131952155);
            break;
          // Only ordinals 0, 2, 3, 4, 6 and 9 have a message. Any other passenger type reaching
          // this branch throws instead of showing a dialog.
          default:
            throw new IllegalArgumentException("No popup for " + passengerType);
        }
        InfoMessageView layout = new InfoMessageView(getContext(), mesg);
        dlg.customView = layout;

        dlg.setPositiveButton(R.string.ok_text, new TripPopupListener(this, layout, remaining, filledToZone, 1));
        dlg.setNegativeButton(R.string.no_text, new DismissDialogListener(0));

        dlg.create().show();
      } else {
        // The project component is rebuilt from the same screen model createScreenModel gives. The
        // current arguments, or else the active project, therefore decide which project the
        // booking targets.
        try {
          presenter.submitBooking(createProjectComponent(createScreenModel(getComponent(), getArguments())), tripViewState, true);
        } catch (ComponentNotAvailableException | InternalErrorException e) {
            // Either failure is reported as a toast that carries a short code for the exception
            // type, rather than propagating out of the fragment.
            ActivityUtils.showToast(getContext(), getString(R.string.error_occurred, e instanceof ComponentNotAvailableException ? "COMPONENT_NOT_AVAILABLE" : "INT_ERR"));
        }
      }
    }
  }

  /**
   * Whatever the flag, the loading view is hidden and the content is shown. While loading, the
   * buttons turn INVISIBLE, which keeps their layout space, and the empty-state view is shown in
   * their place.
   */
  public final void setLoadingState(boolean isLoading) {
    loadingView.setVisibility(View.GONE);
    contentView.setVisibility(View.VISIBLE);

    primaryButton.setVisibility(isLoading ? View.INVISIBLE : View.VISIBLE);
    secondaryButton.setVisibility(isLoading ? View.INVISIBLE : View.VISIBLE);

    emptyStateView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Kept in a field because onViewCreated later binds tripViewState to it. The returned root
    // must come from this binding for that binding to reach the displayed views.
    binding = DataBindingUtil.inflate(
        inflater, R.layout.fragment_trip_selection, container, false);
    return binding.getRoot();
  }

  @Override
  public final void onDestroy() {
    binding = null;
    super.onDestroy();
  }

  @Override
  public final void onResume() {
    super.onResume();
    // Relies on onViewCreated having set tripViewState and the cards. The inverted flags written
    // by updateCollapseState restore each card's collapse when the user returns to the screen.
    firstCard.setCollapseState(!tripViewState.settings.enabled);
    secondCard.setCollapseState(!tripViewState.settings.visible);
    pendingRefresh = false;
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    Bundle args = getArguments();
    // View models are shared through the back stack entry of the navigation graph
    NavController navController = Navigation.findNavController(view);
    // Using the graph's own id picks the entry for the whole navigation graph. Both view models
    // are therefore shared with other destinations in that graph and outlive this fragment.
    int startId = navController.getGraph().getId();
    NavBackStackEntry backStackEntry = navController.getBackStackEntry(startId);

    // NewInstanceFactory builds each view model through its no-argument constructor when the entry
    // does not already hold one.
    ViewModelProvider.NewInstanceFactory store = new ViewModelProvider.NewInstanceFactory();
    BookingViewModel bookingViewModel = new ViewModelProvider(backStackEntry, store).get(BookingViewModel.class);
    messageViewModel = new ViewModelProvider(backStackEntry, store).get(SelectionViewModel.class);
    tripViewState = bookingViewModel.state;

    try {
      if (args != null) {
        ProjectArgs projectArgs = ProjectArgs.fromBundle(args);

        // The literal text "null" becomes null, so a name sent as "null" counts as no selection
        // and falls back to restoring.
        String name = ActivityUtils.nullIfLiteralNull(projectArgs.getName());
        String providedInterfaces = ActivityUtils.nullIfLiteralNull(projectArgs.getProvidedInterfaces());
        String dependencies = ActivityUtils.nullIfLiteralNull(projectArgs.getDependencies());
        String owner = ActivityUtils.nullIfLiteralNull(projectArgs.getOwner());
        String serializedExtras = ActivityUtils.nullIfLiteralNull(projectArgs.getExtras());

        // A named selection from the arguments replaces the state's selection with scope 1 and the
        // other fields as given, any of which may be null. Restoring from the message view model
        // is skipped in that case.
        if (name != null) {
          ComponentDefinition selection = new ComponentDefinition();
          selection.scope = 1;
          selection.name = name;
          selection.providedInterfaces = providedInterfaces;
          selection.dependencies = dependencies;
          selection.owner = owner;
          selection.extras = serializedExtras;
          tripViewState.selection = selection;
        } else {
          restoreFromMsgVm();
        }
      } else {
        restoreFromMsgVm();
      }
    } catch (IllegalArgumentException e) {
      restoreFromMsgVm();
    }

    // Must come after the selection step so that the layout binds to state that has already been
    // seeded or restored.
    binding.setViewModel(tripViewState);

    headerView = view.findViewById(R.id.header_view);
    loadingView = view.findViewById(R.id.loading_view);
    primaryButton = view.findViewById(R.id.btn_primary);
    secondaryButton = view.findViewById(R.id.btn_secondary);
    emptyStateView = view.findViewById(R.id.no_trips_selected);
    contentView = view.findViewById(R.id.contentView);

    firstCard = view.findViewById(R.id.zones_card);
    secondCard = view.findViewById(R.id.passengers_card);

    // The first card's content edits tripViewState.history in write mode; restoreFromMsgVm writes
    // into this same history.
    firstCardContent = new SelsaNiaView(view.getContext(), tripViewState.history, EditMode.WRITE);
    int padding = getResources().getDimensionPixelSize(R.dimen.double_big_padding);

    // Each content view gets its own params object, with wrap-content height and left and right
    // margins of double_big_padding.
    ViewGroup.MarginLayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    layoutParams.setMargins(padding, 0, padding, 0);
    firstCardContent.setLayoutParams(layoutParams);

    firstCard.setContentView(firstCardContent);

    secondCardContent = new SelectionListView(view.getContext());
    layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    layoutParams.setMargins(padding, 0, padding, 0);
    secondCardContent.setLayoutParams(layoutParams);

    secondCard.setContentView(secondCardContent);

    // The second argument differs per button: 0 here and 1 for the secondary button.
    primaryButton.setOnClickListener(new SelsaNiaClickHandler(this, 0));
    firstCardContent.setListener(this);
    secondCard.setListener(this);
    firstCard.setListener(this);

    secondaryButton.setOnClickListener(new SelsaNiaClickHandler(this, 1));
    secondCardContent.setListener(new AppEventHandler(0, this));
  }

  /**
   * Consumes a one-time handoff from the message view model. Each non-null departure and arrival
   * value is written into the history, then both are cleared, so a later restore does not apply
   * them again. It needs messageViewModel and tripViewState set first, as onViewCreated does.
   */
  private void restoreFromMsgVm() {
    Zone zone = messageViewModel.departure;
    if (zone != null) {
      tripViewState.history.setArrivalLocation(zone);
    }
    OpenHelperConfig config = messageViewModel.arrival;
    if (config != null) {
      tripViewState.history.setDepartureLocation(config);
    }

    messageViewModel.departure = null;
    messageViewModel.arrival = null;
  }

}
