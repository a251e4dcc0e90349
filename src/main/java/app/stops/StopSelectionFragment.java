/*
 * Screen that lists nearby or favorite stops and zones. onViewCreated turns two argument flags
 * into a mode of 1, 2 or 3, hands the mode to the presenter as dataSource and builds the adapter
 * and the drag helper from it. showStops, showLoading and showMessage switch between the loading,
 * retry, empty and list views. Row events arrive through StopItemListener. Selections go to the
 * host's selection fragment. A favorite toggle finds the matching loaded entry in the presenter
 * and runs the repository update on a new thread. onDestroy unregisters from the location updater.
 */
package app.stops;

import app.selsania.view.AppEventHandler;

import app.ui.ClickHandler;
import app.ui.RecyclerDecoration;

import app.location.LocationUpdateListener;
import app.location.LocationUpdater;

import app.stops2.NearbyStopsPresenter;

import app.ui2.PresenterDialogFragment;

import booking.BookingEvent;

import stops.Stop;

import zones.FavoriteZone;

import org.greenrobot.eventbus.EventBus;

import repository.BookingRepositoryImpl;
import data.StopsLoader;

import project.AppSettings;

import di.AppComponent;
import di.CardComponent;

import app.ui.util.ActivityUtils;

import androidx.core.content.ContextCompat;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import selection.DepartureOrArrivalPagerAdapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import favorites.FavoriteToggleTask;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bratanix.android.bobapp.common.exceptions.InternalErrorException;
import com.bratanix.android.bobapp.common.exceptions.NoCurrentActiveProjectException;
import com.bratanix.android.bobapp.common.ui.utils.RetryView;
import com.bratanix.android.bobapp.departurearrivalselection.presentation.display.DepartureOrArrivalSelectionFragment;
import com.bratanix.android.common.ui.view.LoadingViewWithText;
import com.bratanix.android.common.ui.view.inlineactionmodedrecyclerview.OnStartDragListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

public class StopSelectionFragment extends PresenterDialogFragment<NearbyStopsPresenter> implements
  StopSelectionView, StopItemListener, OnStartDragListener, LocationUpdateListener
{
  public static final int DEFAULT_MODE = 0;

  public LoadingViewWithText loadingView;
  /**
   * Shared location updater; onDestroy removes this fragment from its listeners.
   */
  public LocationUpdater locationHelper;

  public RecyclerView recyclerView;
  public StopListAdapter adapter;
  public ItemTouchHelper itemTouchHelper;
  public TextView emptyText;
  public ImageView emptyIcon;
  public FloatingActionButton fab;
  public RetryView retryView;
  /**
   * May stay null; the selection callbacks do nothing until a host with a selection fragment is
   * set.
   */
  public DepartureOrArrivalPagerAdapter host;

  public static StopSelectionFragment newInstance(Bundle args)
  {
    StopSelectionFragment fragment = new StopSelectionFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public final String createScreenModel(AppComponent appComponent, Bundle savedInstanceState) throws InternalErrorException
  {
    // On a fresh start the active project's id comes from the repository. On recreation, the id
    // saved under ARG_PROJECT_ID is used, and getString gives null if that key is absent.
    if (savedInstanceState == null)
    {
      try
      {
        String result = appComponent.projectRepositoryProvider.get().getActiveProject().projectId;
        return result;
      }
      catch (NoCurrentActiveProjectException e)
      {
        // The checked NoCurrentActiveProjectException is rethrown as the InternalErrorException
        // this method declares.
        throw new InternalErrorException("Could not figure out which project is currently active when starting the SelsaNiaFragment");
      }
    }
    else
    {
      return savedInstanceState.getString("ARG_PROJECT_ID");
    }
  }

  @Override
  public final void injectComponent(CardComponent appComponent)
  {
    appSettings = appComponent.appSettingsProvider.get();
    accountRepository = appComponent.accountRepositoryProvider.get();
    AppSettings settings = appComponent.appSettingsProvider.get();
    AppComponent app = appComponent.appComponent;
    EventBus eventBus = app.eventBusProvider.get();
    BookingRepositoryImpl bookingRepository = appComponent.bookingRepositoryProvider.get();
    StopsLoader stopsRepository = appComponent.stopsRepositoryProvider.get();
    // The presenter is created here, and onViewCreated dereferences it, so this method must have
    // run before the view is created.
    presenter = new NearbyStopsPresenter(eventBus, bookingRepository, stopsRepository);
    // onDestroy reads locationHelper without a null check, so it relies on this assignment having
    // happened.
    locationHelper = app.locationUpdaterProvider.get();
  }

  @Override
  public final boolean shouldApplyOrientation()
  {
    return false;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    return inflater.inflate(2131492957, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    recyclerView = (RecyclerView) view.findViewById(2131297101);
    loadingView = (LoadingViewWithText) view.findViewById(2131296760);
    emptyText = (TextView) view.findViewById(2131296608);
    emptyIcon = (ImageView) view.findViewById(2131296606);
    fab = (FloatingActionButton) view.findViewById(2131296589);
    retryView = (RetryView) view.findViewById(2131296962);

    recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
    recyclerView.addItemDecoration(new RecyclerDecoration(ContextCompat.getDrawable(view.getContext(), 2131165568)));

    // Without arguments, both flags stay false, which yields mode 1.
    boolean onlyFavorites = false;
    boolean forStopAndZones = false;
    if (getArguments() != null)
    {
      onlyFavorites = getArguments().getBoolean("ARG_ONLY_FAVOURITES", false);
      forStopAndZones = getArguments().getBoolean("ARG_FOR_STOP_AND_ZONES", false);
    }

    // Both flags give mode 3 and only favourites gives mode 2; anything else, including
    // ARG_FOR_STOP_AND_ZONES on its own, gives mode 1.
    int mode;
    if (onlyFavorites && forStopAndZones)
    {
      mode = 3;
    }
    else if (onlyFavorites)
    {
      mode = 2;
    }
    else
    {
      mode = 1;
    }
    this.presenter.dataSource = mode;

    // Modes 2 and 3 put the adapter in favorite mode, and only mode 3 keeps type 2 rows enabled
    // during favorite edit.
    boolean favoriteMode = mode == 3 || mode == 2;
    boolean editableFavoriteEntries = mode == 3;
    adapter = new StopListAdapter(favoriteMode, editableFavoriteEntries);
    adapter.listener = this;
    recyclerView.setAdapter(adapter);

    if (mode == 1)
    {
      // The floating button is hidden in mode 1 and shown in the favourites modes; showStops may
      // hide it again when a favourites list turns out empty.
      fab.hide();
    }
    else
    {
      fab.show();
    }

    // StopDragCallback reaches the adapter through this fragment, so the adapter must exist before
    // the helper is attached.
    StopDragCallback callback = new StopDragCallback(this);
    itemTouchHelper = new ItemTouchHelper(callback);
    itemTouchHelper.attachToRecyclerView(recyclerView);

    fab.setOnClickListener(new ClickHandler(5, this));
    retryView.setListener(new AppEventHandler(12, this));
  }

  @Override
  public void onStartDrag(RecyclerView.ViewHolder viewHolder)
  {
    // Starts a manual drag; relies on onViewCreated having built itemTouchHelper.
    itemTouchHelper.startDrag(viewHolder);
  }

  @Override
  public final void onStopSelected(BookingEvent stop)
  {
    if (host != null)
    {
      // The selection is dropped silently when there is no host or the host has no selection
      // fragment.
      if (host.selectionFragment != null) host.selectionFragment.returnSelection(stop);
    }
  }

  @Override
  public final void onStopInfo(BookingEvent stop)
  {
    if (host != null)
    {
      // Info requests take the same path as selection and return the stop to the host.
      if (host.selectionFragment != null) host.selectionFragment.returnSelection(stop);
    }
  }

  public final void showStops(ArrayList stops, int mode, boolean editable)
  {
    adapter.favoriteEditMode = editable;
    // The adapter keeps this same list object, so drag reordering changes stops in place.
    adapter.items = stops;
    adapter.notifyDataSetChanged();
    // Outside mode 1, an empty list also hides the floating button, and a non-empty one shows it
    // again. The empty text differs between the two branches.
    if (mode != 1)
    {
      if (stops.isEmpty())
      {
        fab.hide();
        emptyText.setText(getString(2131952159));
        emptyIcon.setImageDrawable(getResources().getDrawable(2131165447));
      } else
        fab.show();
    }
    else if (stops.isEmpty())
    {
      emptyIcon.setImageDrawable(getResources().getDrawable(2131165447));
      emptyText.setText(getString(2131952160));
    }
    // The empty text and icon are visible exactly when the list is hidden.
    emptyText.setVisibility(stops.isEmpty() ? View.VISIBLE : View.GONE);
    emptyIcon.setVisibility(stops.isEmpty() ? View.VISIBLE : View.GONE);
    recyclerView.setVisibility(stops.isEmpty() ? View.GONE : View.VISIBLE);
    // The floating button's icon follows the editable flag on every call.
    if (editable)
      fab.setImageDrawable(getResources().getDrawable(2131165442));
    else
      fab.setImageDrawable(getResources().getDrawable(2131165369));
    loadingView.setVisibility(View.GONE);
    retryView.setVisibility(View.GONE);
  }

  public final void showLoading(boolean firstLoading, boolean refresh, boolean locationNeeded)
  {
    // The first true flag, in the order firstLoading, refresh, locationNeeded, picks the text;
    // when none is set, null is passed.
    if (firstLoading)
      loadingView.setLoadingText(getString(2131951974));
    else if (refresh)
      loadingView.setLoadingText(getString(2131951970));
    else if (locationNeeded)
      loadingView.setLoadingText(getString(2131951967));
    else
      loadingView.setLoadingText(null);
    loadingView.setVisibility(View.VISIBLE);
    emptyIcon.setVisibility(View.GONE);
    emptyText.setVisibility(View.GONE);
    recyclerView.setVisibility(View.GONE);
    retryView.setVisibility(View.GONE);
  }

  public final void showMessage(String msg, Drawable icon)
  {
    // The caller supplies both the message and the icon; the loading, retry and list views are
    // hidden.
    loadingView.setVisibility(View.GONE);
    retryView.setVisibility(View.GONE);
    emptyIcon.setVisibility(View.VISIBLE);
    emptyText.setVisibility(View.VISIBLE);
    emptyIcon.setImageDrawable(icon);
    emptyText.setText(msg);
    recyclerView.setVisibility(View.GONE);
  }

  public final void navigateToNext()
  {
    // Navigates only while the fragment has a view, since the NavController is found from that
    // view.
    if (getView() != null)
    {
      NavOptions options = new NavOptions(false, false, 2131296375, true, false, -1, -1, -1, -1);
      Navigation.findNavController(getView()).navigate(2131296375, null, options);
    }
  }

  public final void setShowFavoritesOnly(boolean isFavoritesOnly)
  {
    NearbyStopsPresenter nearbyPresenter = presenter;
    Boolean current = nearbyPresenter.locationEnabled;
    // A null old value counts as a change. Example: null then false triggers updateState, but
    // false then false does not.
    boolean changed = !(current != null && current.booleanValue() == isFavoritesOnly);
    nearbyPresenter.locationEnabled = isFavoritesOnly;
    if (changed)
      nearbyPresenter.updateState();
  }

  @Override
  public void onDestroy()
  {
    LocationUpdater locationHelper = this.locationHelper;
    // Removes this fragment from the shared listener set; when it was the last listener, location
    // updates are stopped.
    HashSet listeners = locationHelper.listeners;
    listeners.remove(this);
    // Stop location updates once no listener is left
    if (listeners.isEmpty())
    {
      Context context = locationHelper.context;
      LocationManager locationManager = (LocationManager) context.getSystemService("location");
      // removeUpdates runs only if a LocationManager exists and fine or coarse permission is
      // granted; 0 is PackageManager.PERMISSION_GRANTED.
      if (locationManager != null && (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0
          || ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == 0))
      {
        locationManager.removeUpdates(locationHelper);
      }
    }
    super.onDestroy();
  }

  @Override
  public void onFavoriteChanged(final BookingEvent stop, final boolean isFavorite)
  {
    // The row's id is matched against the presenter's loaded entries so that the repository update
    // receives the loaded entry rather than the row item.
    String favoritedStopId = stop.id;
    BookingRepositoryImpl repository = this.presenter.dataProvider;
    // Type 1 rows are looked up in nearbyStops in mode 1 and in favoriteStops in any other mode;
    // all other types are looked up in favoriteZones.
    if (stop.type == 1)
    {
      int mode = this.presenter.dataSource;
      if (mode == 1)
      {
        Collection<Stop> nearbyStops = this.presenter.nearbyStops;
        // If the list that should hold the row's entry is null, the method throws before any
        // lookup.
        if (nearbyStops == null)
          throw new IllegalStateException("At this point the stops nearby list should have been loaded");

        boolean found = false;
        for (Stop nearbyStop : nearbyStops)
        {
          if (nearbyStop.id.equals(favoritedStopId)) {
            // The toggle runs on a new thread with the repository, the matched entry and
            // isFavorite; the last argument is 2 for stops and 1 for zones.
            new Thread(new FavoriteToggleTask(repository, nearbyStop, isFavorite, 2)).start();
            found = true;
            break;
          }
        }
        // When no id matches, a generic error is shown and the method returns before the adapter
        // is refreshed.
        if (!found)
        {
          ActivityUtils.showGenericError(getActivity());
          return;
        }
      }
      else
      {
        {
          ArrayList<Stop> favoriteStops = this.presenter.favoriteStops;
          if (favoriteStops == null)
          {
            throw new IllegalStateException("At this point the list of favorite stops should have been loaded");
          }

          boolean found = false;
          for (Stop favoriteStop : favoriteStops)
          {
            if (favoriteStop.id.equals(favoritedStopId))
            {
              new Thread(new FavoriteToggleTask(repository, favoriteStop, isFavorite, 2)).start();
              found = true;
              break;
            }
          }
          if (!found)
          {
            ActivityUtils.showGenericError(getActivity());
            return;
          }
        }
      }
    }
    else
    {
      ArrayList<FavoriteZone> favoriteZones = this.presenter.favoriteZones;
      if (favoriteZones == null)
        throw new IllegalStateException("At this point the list of favorite zones should have been loaded");

      boolean found = false;
      for (FavoriteZone favoriteZone : favoriteZones)
      {
        if (favoriteZone.id.equals(favoritedStopId))
        {
          new Thread(new FavoriteToggleTask(repository, favoriteZone, isFavorite, 1)).start();
          found = true;
          break;
        }
      }
      if (!found)
      {
        ActivityUtils.showGenericError(getActivity());
        return;
      }
    }
    // Runs right after the background thread starts, without waiting for the toggle to finish, so
    // rows are rebound from the current items.
    adapter.notifyDataSetChanged();
  }
}
