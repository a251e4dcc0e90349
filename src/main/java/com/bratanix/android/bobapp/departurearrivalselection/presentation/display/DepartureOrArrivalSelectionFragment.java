/*
 * Dialog screen for picking a departure or an arrival. The mode, 1 when the arguments'
 * getFenlaVan() is true and 2 otherwise, steers titles, hints, the pager's zone flag and which
 * SelectionViewModel field is written. injectComponent builds the StopSearchPresenter, and
 * onViewCreated hands it a SearchState and wires up the tabs and the result list, which
 * renderState redraws. Listeners are attached in onStart and the pager's back-reference is cleared
 * in onStop. A picked item is stored in a graph-scoped SelectionViewModel before the back stack is
 * popped.
 */
package com.bratanix.android.bobapp.departurearrivalselection.presentation.display;

import account.AccountRepository;
import booking.BookingEvent;
import registry.ListenerRegistry;
import di.AppComponent;
import di.CardComponent;
import repository.BookingRepositoryImpl;
import zones.FavoriteZone;
import app.ui2.PresenterDialogFragment;
import app.search.ActionModeAdapter;
import app.booking2.Zone;
import mapping.BookingTypeMapper;
import org.greenrobot.eventbus.EventBus;
import selection.ButtonStateWatcher;
import selection.HideKeyboardOnDoneListener;
import selection.DepartureFocusChangeListener;
import selection.DepartureOrArrivalSelectionArgs;
import selection.DepartureOrArrivalPagerAdapter;
import project.AppSettings;
import app.stops.StopItemListener;
import app.stops.StopListAdapter;
import stops.Stop;
import app.stops3.StopDao;
import app.stops3.StopRepository;
import app.tasks.OpenHelperConfig;
import viewmodel.SearchState;
import viewmodel.SelectionViewModel;
import app.ui.util.ActivityUtils;
import app.ui.ClickHandler;
import app.ui.RecyclerDecoration;
import app.zone.data.ZoneConverter;
import app.zone.data.ZoneRepository;
import favorites.FavoriteToggleTask;

import fenlavan.StopSearchPresenter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.bratanix.android.bobapp.R;
import com.bratanix.android.bobapp.common.exceptions.InternalErrorException;
import com.bratanix.android.bobapp.common.exceptions.NoCurrentActiveProjectException;
import com.bratanix.android.common.ui.view.LoadingViewWithText;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class DepartureOrArrivalSelectionFragment extends PresenterDialogFragment<StopSearchPresenter> implements StopItemListener {
    public static final int DEFAULT_MODE = 0;
    public LoadingViewWithText loadingView;
    public AppCompatEditText searchEditText;
    public View clearButton;
    public AppCompatTextView titleText;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public DepartureOrArrivalPagerAdapter pagerAdapter;
    public RecyclerView recyclerView;
    public StopListAdapter listAdapter;
    /**
     * Set in onCreate to 1 or 2 from the arguments; without arguments it stays 0, which the checks
     * against 1 treat like 2 while the checks against 2 do not.
     */
    public int mode;

    public DepartureOrArrivalSelectionFragment() {
    }

    /**
     * Pulls dependencies from the card component and its app component. It then builds the
     * presenter from two event bus instances, an ActionModeAdapter (made from the stop and zone
     * data sources, the listener registry and a third bus) and the favourites repository. It must
     * run before onViewCreated, which dereferences the presenter.
     */
    @Override
    public final void injectComponent(CardComponent component) {
        this.appSettings = component.appSettingsProvider.get();
        this.accountRepository = component.accountRepositoryProvider.get();
        AppSettings appSettings = component.appSettingsProvider.get();
        AppComponent appComponent = component.appComponent;
        EventBus schedulerProvider = appComponent.eventBusProvider.get();
        EventBus searchRepository = appComponent.eventBusProvider.get();
        StopRepository stopRepository = component.stopRepositoryProvider.get();
        StopDao stopDataSource = component.stopDataSourceProvider.get();
        ZoneRepository zoneRepository = component.zoneRepositoryProvider.get();
        ZoneConverter zoneDataSource = component.zoneDataSourceProvider.get();
        AccountRepository accountRepository = component.accountRepositoryProvider.get();
        ListenerRegistry projectConfig = component.listenerRegistryProvider.get();
        AppSettings interactorSettings = component.appSettingsProvider.get();
        EventBus interactorSchedulers = appComponent.eventBusProvider.get();
        ActionModeAdapter interactor = new ActionModeAdapter(stopDataSource, zoneDataSource, projectConfig, interactorSchedulers);
        BookingRepositoryImpl favoritesRepository = component.favoritesRepositoryProvider.get();
        this.presenter = new StopSearchPresenter(schedulerProvider, searchRepository, interactor, favoritesRepository);
    }

    /**
     * Mode 1 picks one subtitle string; any other mode, including 0, picks the other.
     */
    @Override
    public final String getSubtitle() {
        return this.getString(this.mode == 1 ? 2131952180 : 2131952179);
    }

    /**
     * Returns the project id, read from the arguments when there are any and otherwise from the
     * active project; a missing active project becomes an InternalErrorException.
     */
    @Override
    public final String createScreenModel(AppComponent component, Bundle args) throws InternalErrorException {
        String currentSearch;
        if (args == null) {
            // no arguments: fall back to the currently active project
            try {
                currentSearch = component.projectRepositoryProvider.get().getActiveProject().projectId;
            } catch (NoCurrentActiveProjectException e) {
                throw new InternalErrorException("Could not figure out which project is currently active when starting the SelsaNiaFragment");
            }
        } else {
            currentSearch = DepartureOrArrivalSelectionArgs.fromBundle(args).getProjectId();
        }

        return currentSearch;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getArguments() != null) {
            this.mode = DepartureOrArrivalSelectionArgs.fromBundle(this.getArguments()).getFenlaVan() ? 1 : 2;
        }

    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(2131492953, container, false);
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The SearchState comes from this fragment's ViewModel store, so the same instance
        // survives configuration changes and is handed to the presenter again on each view
        // creation.
        SearchState state = new ViewModelProvider(this.getViewModelStore(), this.getDefaultViewModelProviderFactory(), this.getDefaultViewModelCreationExtras()).get(SearchState.class);
        // Mode 1 stays 1; both 2 and the argument-less 0 become 2.
        state.mode = this.mode == 1 ? 1 : 2;
        // Requires injectComponent to have set the presenter; otherwise this throws
        // NullPointerException.
        this.presenter.state = state;
        this.loadingView = view.findViewById(R.id.departure_arrival_loading);
        this.searchEditText = view.findViewById(R.id.service_search_view);
        this.clearButton = view.findViewById(R.id.service_search_clear_button);
        this.titleText = view.findViewById(R.id.tv_departure_arrival_default_title);
        this.viewPager = view.findViewById(R.id.selsania_tab_container);
        this.tabLayout = view.findViewById(R.id.selsania_tabs);
        this.recyclerView = view.findViewById(R.id.departure_arrival_list);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        Drawable lineDrawable = this.getResources().getDrawable(2131165568);
        this.recyclerView.addItemDecoration(new RecyclerDecoration(lineDrawable));
        boolean isArrivalMode = this.mode == 2;
        this.listAdapter = new StopListAdapter(false, isArrivalMode);
        this.listAdapter.listener = this;
        this.recyclerView.setAdapter(this.listAdapter);
        this.searchEditText.setHint(this.getString(this.mode == 1 ? 2131951932 : 2131951933));
        this.searchEditText.clearFocus();
        // Linking the tabs before the adapter is set works because setupWithViewPager follows
        // later adapter changes and fills in the tabs then.
        this.tabLayout.setupWithViewPager(this.viewPager);
        AppSettings settings = this.appSettings;
        Context context = view.getContext();
        FragmentManager fragmentManager = this.getChildFragmentManager();
        // The zone flag for the pager is on only in mode 1.
        boolean zoneEnabled = this.mode == 1;
        this.pagerAdapter = new DepartureOrArrivalPagerAdapter(settings, context, fragmentManager, zoneEnabled);
        this.viewPager.setAdapter(this.pagerAdapter);
    }

    @Override
    public final void onStartDrag(RecyclerView.ViewHolder viewHolder) {
    }

    /**
     * Redraws the screen from the state. For example, searchActive true with status 1 shows the
     * clear button, result list and title, and hides the tabs and pager. Status 3 shows the
     * loading view and hides the list, whatever searchActive is.
     */
    public final void renderState(SearchState searchState) {
        this.loadingView.setVisibility(searchState.status == 3 ? View.VISIBLE : View.GONE);
        this.clearButton.setVisibility(searchState.searchActive ? View.VISIBLE : View.GONE);
        this.tabLayout.setVisibility(searchState.searchActive ? View.GONE : View.VISIBLE);
        this.viewPager.setVisibility(searchState.searchActive ? View.GONE : View.VISIBLE);
        this.recyclerView.setVisibility(
                searchState.status != 3 && searchState.searchActive
                        ? View.VISIBLE
                        : View.GONE);
        // && binds tighter than ||, so the title shows for searchActive with status 1, or for
        // status 2 or 5 whether or not a search is active.
        this.titleText.setVisibility(
                searchState.searchActive && searchState.status == 1 ||
                        searchState.status == 2 ||
                        searchState.status == 5
                        ? View.VISIBLE
                        : View.GONE);
        List items = searchState.items;
        // Null or empty items both clear the list to an empty one. Favourite editing is switched
        // off either way.
        if (items != null && !items.isEmpty()) {
            StopListAdapter adapter = this.listAdapter;
            adapter.favoriteEditMode = false;
            adapter.items = searchState.items;
            adapter.notifyDataSetChanged();
        } else {
            StopListAdapter adapter = this.listAdapter;
            adapter.favoriteEditMode = false;
            adapter.items = Collections.emptyList();
            adapter.notifyDataSetChanged();
        }

        // The switch works on the mapped ordinal, not on status itself; ordinals 0 and 1 pick a
        // string by mode, and any ordinal other than 0, 1 or 4 leaves the title text as it was.
        int statusOrdinal = BookingTypeMapper.ordinal(searchState.status);

        switch (statusOrdinal) {
            case 0:
                if (this.mode == 1) {
                    this.titleText.setText(2131952109);
                } else {
                    this.titleText.setText(2131952110);
                }
                break;
            case 1:
                if (this.mode == 1) {
                    this.titleText.setText(2131952112);
                } else {
                    this.titleText.setText(2131952113);
                }
                break;
            case 4:
                this.titleText.setText(this.getString(2131951947));
        }

    }

    /**
     * With true, this points the pager adapter back at this fragment and attaches the search
     * field's focus, editor-action and text listeners plus the clear button's click handler. With
     * false, it only clears the pager's back-reference.
     */
    public final void registerListeners(boolean shouldRegister) {
        if (this.pagerAdapter != null) {
            this.pagerAdapter.selectionFragment = shouldRegister ? this : null;
        }

        if (shouldRegister) {
            this.searchEditText.setOnFocusChangeListener(new DepartureFocusChangeListener(0, this));
            this.searchEditText.setOnEditorActionListener(new HideKeyboardOnDoneListener());
            this.searchEditText.addTextChangedListener(new ButtonStateWatcher(0, this));
            this.clearButton.setOnClickListener(new ClickHandler(2, this));
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Listeners are attached only while the fragment is started, and they need the views found
        // in onViewCreated.
        this.registerListeners(true);
    }

    @Override
    public final void onStop() {
        // The back-reference is dropped before super.onStop, so it is already gone while the
        // fragment stops.
        this.registerListeners(false);
        super.onStop();
    }

    @Override
    public final void onStopSelected(BookingEvent event) {
        // Selecting a stop and asking for stop info both end in returnSelection.
        this.returnSelection(event);
    }

    /**
     * Finds the tapped item by id in the presenter's loaded list, searching stops for type 1 and
     * zones for any other type. It then saves the new favourite flag through a FavoriteToggleTask
     * on a new thread.
     */
    @Override
    public final void onFavoriteChanged(BookingEvent event, boolean isFavorite) {
        StopSearchPresenter presenter1 = this.presenter;
        String stopId = event.id;
        BookingRepositoryImpl favoritesRepository = presenter1.stopsRepository;
        if (event.type == 1) {
            Collection approachableItems = presenter1.approachableItems;
            // A null list means nothing has been loaded yet, which is treated as a programming
            // error rather than a user-facing one.
            if (approachableItems == null) {
                throw new IllegalStateException("At this point the list of favorite stops should have been loaded");
            }

            Iterator iterator = approachableItems.iterator();
            Stop stop;
            // The do-while checks hasNext before every next, so an empty list or a missing id
            // shows a generic error and returns without refreshing the list.
            do {
                if (!iterator.hasNext()) {
                    ActivityUtils.showGenericError(this.getActivity());
                    return;
                }
                stop = (Stop) iterator.next();
            } while (!stop.id.equals(stopId));
            // the favorite flag is stored on a background thread
            new Thread(new FavoriteToggleTask(favoritesRepository, stop, isFavorite, 2)).start();
        } else {
            Collection zoneItems = presenter1.zoneItems;
            if (zoneItems == null) {
                throw new IllegalStateException("At this point the list of favorite zones should have been loaded");
            }

            Iterator iterator = zoneItems.iterator();
            FavoriteZone zone;
            do {
                if (!iterator.hasNext()) {
                    ActivityUtils.showGenericError(this.getActivity());
                    return;
                }
                zone = (FavoriteZone) iterator.next();
            } while (!zone.id.equals(stopId));
            // The same save as for stops, with 1 in place of 2 as the last argument.
            new Thread(new FavoriteToggleTask(favoritesRepository, zone, isFavorite, 1)).start();
        }

        // Runs right after the thread starts, so the refresh does not wait for the save to finish.
        this.listAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onStopInfo(BookingEvent event) {
        this.returnSelection(event);
    }

    public final void returnSelection(BookingEvent event) {
        // With no view there is no NavController to reach, so nothing is stored and nothing is
        // popped.
        if (this.getView() == null) {
            return;
        }

        NavController navController = Navigation.findNavController(this.getView());
        // Scoping the ViewModel to the navigation graph's back stack entry lets every destination
        // in that graph obtain the same SelectionViewModel instance.
        NavBackStackEntry backStackEntry = navController.getBackStackEntry(navController.getGraph().getId());
        // NewInstanceFactory creates SelectionViewModel through its no-argument constructor the
        // first time it is requested.
        SelectionViewModel viewModel = (new ViewModelProvider(backStackEntry, new ViewModelProvider.NewInstanceFactory())).get(SelectionViewModel.class);
        int currentMode = this.mode;
        int type = event.type;
        // Mode 1 records only type 1 items, as a departure Zone; mode 2 records types 1 and 2 as
        // an arrival carrying that type; every other combination records nothing. For example,
        // mode 2 with type 2 sets arrival to OpenHelperConfig(2, id, name).
        if (currentMode == 1 && type == 1) {
            viewModel.departure = new Zone(event.id, event.name);
        } else if (currentMode == 2) {
            switch (type) {
                case 1:
                    viewModel.arrival = new OpenHelperConfig(1, event.id, event.name);
                    break;
                case 2:
                    viewModel.arrival = new OpenHelperConfig(2, event.id, event.name);
            }
        }

        // The back stack is popped in every case that reaches here, including when nothing was
        // recorded.
        navController.popBackStack();
    }
}
