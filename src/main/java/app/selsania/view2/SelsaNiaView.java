/*
 * Custom layout that shows a departure/arrival/via header, two lists of passenger options, and
 * loading, retry, message and continue controls, all driven by a SelsaNiaViewModel and an
 * EditMode. initViews inflates the layout, looks up the children, wires the binding and listeners,
 * then calls updateViews. updateViews picks the visible panel from the model's mode and rebuilds
 * both lists through bindList. Edits made in the list adapters come back through onValueChanged
 * and onFavoriteChanged, which change the PassengerOption in place and pass the change on to the
 * host fragment's presenter. The mode and model setters run updateViews again, so the screen
 * follows the latest state.
 */
package app.selsania.view2;

import app.ui.RecyclerDecoration;
import app.ui.TariffAdapter;
import app.ui.ValueListener;
import departure.DepartureArrivalListener;

import tripmodel.PassengerItem;
import app.booking.PassengerOption;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.SelsaNiaBinding;
import com.bratanix.android.bobapp.R;
import com.bratanix.android.bobapp.common.ui.utils.RetryView;
import com.bratanix.android.bobapp.selsania.presentation.display.SelsaNiaFragment;
import com.bratanix.android.bobapp.utils.views.departurearrivalvia.DepartureArrivalViaView;
import selsania.presentation.presenter.SelsaNiaPresenter;
import androidx.core.content.ContextCompat;
import app.selsania.view.AppEventHandler;
import mapping.BookingTypeMapper;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Serves as the ValueListener for the list adapters and the DepartureArrivalListener for the
 * header. Any non-null listener must be a SelsaNiaFragment, because the callbacks cast it to reach
 * its presenter.
 */
public final class SelsaNiaView extends ConstraintLayout implements ValueListener, DepartureArrivalListener {

    public SelsaNiaBinding binding;
    public SelsaNiaHost listener;
    public EditMode mode;
    public SelsaNiaViewModel viewModel;
    public RecyclerView primaryList;
    public RecyclerView secondaryList;
    public View primaryListContainer;
    public View secondaryListContainer;
    public AppCompatButton continueButton;
    public View expandButton;
    public View loadingView;
    public TextView messageView;
    public RetryView retryView;
    public DepartureArrivalViaView departureArrivalVia;

    /**
     * This constructor never inflates a layout and leaves every child field null, so updateViews
     * and bindList must not run on an instance built this way.
     */
    public SelsaNiaView(Context context) {
        super(context);
    }

    /**
     * Both viewModel and mode are assigned before initViews, because initViews reads them while
     * binding the header and filtering the lists.
     */
    public SelsaNiaView(Context context, SelsaNiaViewModel viewModel, EditMode editMode) {
        super(context);
        this.viewModel = viewModel;
        this.mode = editMode;
        initViews(context);
    }

    @Override
    public final void onValueChanged(PassengerOption option, int newValue) {
        // The option is changed in place, so the model's passengerItems list sees the new count
        // without being rebuilt. With no listener or no presenter, only the count and the spoken
        // announcement happen.
        option.count = newValue;
        announceForAccessibility(getContext().getString(R.string.number_of_passengers_accessibility, newValue));

        //update the ui
        if (this.listener != null) {
            SelsaNiaPresenter presenter = ((SelsaNiaFragment) this.listener).presenter;
            if (presenter != null) {
                presenter.updateUi(true);
            }
        }
    }

    @Override
    public final boolean onFavoriteChanged(PassengerOption passengerOption, boolean checked) {
        // Unchecking is refused, returning false and leaving the flag as it was, when exactly one
        // item in passengerItems is currently selected. For example, if only ADULT is selected,
        // unchecking it returns false. Checking is always accepted.
        if (!checked) {
            ArrayList favorites = new ArrayList();
            for (PassengerOption item : viewModel.passengerItems) {
                if (item.selected) {
                    favorites.add(item);
                }
            }
            if (favorites.size() == 1) {
                return false;
            }
        }
        passengerOption.selected = checked;

        // store the favorite flag
        if (this.listener != null) {
            // The flag is stored in the presenter's preferences under the option type's toString()
            // as key, so each type keeps one stored favorite value.
            SelsaNiaPresenter presenter = ((SelsaNiaFragment) this.listener).presenter;
            boolean selected = passengerOption.selected;
            presenter.preferences.preferences.edit().putBoolean(passengerOption.type.toString(), selected).apply();
        }
        return true;
    }

    public SelsaNiaHost getListener() {
        return listener;
    }

    public SelsaNiaViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Refreshes the via header first, then picks the visible panel from the mapped value of
     * viewModel.mode. A value of 2 shows retry, 1 shows loading, 3, 4 and 6 show messageView with
     * a fixed string, and 0 and 5 show the lists. Any other value leaves every visibility
     * unchanged except the expand button's.
     */
    public final void updateViews() {
        bindDepartureArrivalVia();
        switch (BookingTypeMapper.ordinal(viewModel.mode)) {
            case 2:
                retryView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                messageView.setVisibility(View.GONE);
                primaryListContainer.setVisibility(View.GONE);
                secondaryListContainer.setVisibility(View.GONE);
                continueButton.setVisibility(View.GONE);

                break;
            case 0:
            case 5:
                // Items are split by type.addon: addon types go to the secondary list and the rest
                // to the primary list. In READ_ONLY only items with count > 0 are kept. For
                // example, ADULT with count 2 plus an addon option with count 0 gives primary
                // [ADULT] and an empty secondary list.
                ArrayList primaryItems = new ArrayList();
                ArrayList secondaryItems = new ArrayList();
                for (PassengerOption it : viewModel.passengerItems) {
                    if (mode != EditMode.READ_ONLY || it.count > 0) {
                        if (it.type.addon) {
                            secondaryItems.add(it);
                        } else {
                            primaryItems.add(it);
                        }
                    }
                }

                // The lists and the continue button appear only when both locations are set and
                // either a via is chosen or there is at most one via. With two vias and none
                // selected, they stay hidden. The enable flag passed to bindList is true only in
                // WRITE while expanded.
                if (viewModel.state.arrival != null && viewModel.state.departure != null) {
                    if (viewModel.state.selectedVia != null || viewModel.state.vias.size() <= 1) {

                        //update the continue button
                        continueButton.setVisibility(mode == EditMode.READ_ONLY ? View.GONE : View.VISIBLE);

                        //update the primary list
                        bindList(primaryList, primaryListContainer, primaryItems, mode == EditMode.WRITE && viewModel.expanded);

                        //update the secondary list
                        bindList(secondaryList, secondaryListContainer, secondaryItems, mode == EditMode.WRITE && viewModel.expanded);
                    }
                    else {
                        //a via has to be selected first
                        primaryListContainer.setVisibility(View.GONE);
                        secondaryListContainer.setVisibility(View.GONE);
                        continueButton.setVisibility(View.GONE);
                    }
                }
                else {
                    //hide all
                    primaryListContainer.setVisibility(View.GONE);
                    secondaryListContainer.setVisibility(View.GONE);
                    continueButton.setVisibility(View.GONE);
                }


                retryView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                messageView.setVisibility(View.GONE);
                break;
            case 1:
                retryView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                messageView.setVisibility(View.GONE);
                primaryListContainer.setVisibility(View.GONE);
                secondaryListContainer.setVisibility(View.GONE);
                continueButton.setVisibility(View.GONE);
                break;
            case 3:
                messageView.setText(getContext().getString(R.string.departure));
                retryView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                messageView.setVisibility(View.VISIBLE);
                primaryListContainer.setVisibility(View.GONE);
                secondaryListContainer.setVisibility(View.GONE);
                continueButton.setVisibility(View.GONE);
                break;
            case 4:
                messageView.setText(getContext().getString(R.string.arrival));
                retryView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                messageView.setVisibility(View.VISIBLE);
                primaryListContainer.setVisibility(View.GONE);
                secondaryListContainer.setVisibility(View.GONE);
                continueButton.setVisibility(View.GONE);
                break;
            case 6:
                messageView.setText(getContext().getString(2131951901));
                retryView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                messageView.setVisibility(View.VISIBLE);
                primaryListContainer.setVisibility(View.GONE);
                secondaryListContainer.setVisibility(View.GONE);
                continueButton.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // This runs after the switch, so READ_ONLY hides the expand button whatever the mode value
        // is, including the default case.
        expandButton.setVisibility(mode == EditMode.READ_ONLY ? View.GONE  : View.VISIBLE);
    }

    /*
     * Inflates the layout into this view and sets up the child views.
     */
    public final void initViews(Context context) {
        //read the XML layout view
        LayoutInflater inflater = LayoutInflater.from(context);
        // The inflated layout is attached to this view, which is why the children below can be
        // found with this view's own findViewById.
        binding = SelsaNiaBinding.inflate(inflater, this, true, null);

        //get references to the views
        departureArrivalVia = findViewById(R.id.layout_from_to);
        primaryListContainer = findViewById(R.id.list_with_header_1);
        secondaryListContainer = findViewById(R.id.list_with_header_2);
        continueButton = findViewById(R.id.bt_continue);
        expandButton = findViewById(R.id.expand_arrow_layout);
        retryView = findViewById(R.id.retry_view);
        loadingView = findViewById(R.id.progress_layout);
        primaryList = findViewById(R.id.list_1);
        messageView = findViewById(R.id.default_message_view);
        // Both lists get a vertical LinearLayoutManager and the same spacing drawable between
        // rows.
        primaryList.setLayoutManager(new LinearLayoutManager(context));
        primaryList.addItemDecoration(new RecyclerDecoration(ContextCompat.getDrawable(context, R.drawable.spacing_large)));
        secondaryList = findViewById(R.id.list_2);
        secondaryList.setLayoutManager(new LinearLayoutManager(context));
        secondaryList.addItemDecoration(new RecyclerDecoration(ContextCompat.getDrawable(context, R.drawable.spacing_large)));
        // These calls need a non-null viewModel. Editing in the header is enabled in every mode
        // except READ_ONLY.
        binding.setViewModel(viewModel);
        departureArrivalVia.bindItem(viewModel.state, mode != EditMode.READ_ONLY);
        updateViews();

        departureArrivalVia.setListener(this);

        // Action 0 on expandButton runs the location swap in ViewClickAction. Action 1 on
        // continueButton toggles viewModel.expanded and refreshes the view.
        this.expandButton.setOnClickListener(new ViewClickAction(this, 0));
        this.retryView.setListener(new AppEventHandler(4, this));
        this.continueButton.setOnClickListener(new ViewClickAction(this, 1));
    }

    /**
     * A new TariffAdapter replaces the previous one on every call, and every element must be a
     * PassengerOption. Outside READ_ONLY, while collapsed, only options that are selected or have
     * count > 0 stay. For example, ADULT selected with 0, CHILD unselected with 2 and another
     * unselected option with 0 leaves ADULT and CHILD. The container is hidden when nothing
     * remains.
     */
    public final void bindList(RecyclerView recyclerView, View layout, ArrayList elements, boolean enable) {
        TariffAdapter adapter = new TariffAdapter(null);
        if (mode != EditMode.READ_ONLY) {
            ArrayList options = new ArrayList();
            if (!viewModel.expanded) {
                for (Object element : elements) {
                    PassengerOption passengerOpt = (PassengerOption) element;
                    if (passengerOpt.selected || passengerOpt.count > 0) {
                        options.add(element);
                    }
                }
                elements = options;
            }
        }
        layout.setVisibility(!elements.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.setItems(elements, enable, mode == EditMode.READ_ONLY);
        recyclerView.setAdapter(adapter);
        // Routes this adapter's count and favorite callbacks to onValueChanged and
        // onFavoriteChanged.
        adapter.changeListener = this;
    }

    /**
     * Passes the via names to the header. Editable modes get the full list plus the selected via's
     * name, or null when none is selected. In READ_ONLY, a single via or none is sent as an empty
     * list with no selection.
     */
    public final void bindDepartureArrivalVia() {
        ArrayList options = new ArrayList();

        for (PassengerItem via : viewModel.state.vias) {
            options.add(via.name);
        }

        if (mode != EditMode.READ_ONLY) {
            departureArrivalVia.updateItems(options, viewModel.state.selectedVia != null ? viewModel.state.selectedVia.name : null);
        } else if (options.size() > 1) {
            departureArrivalVia.updateItems(options, viewModel.state.selectedVia != null ? viewModel.state.selectedVia.name : null);
        } else {
            departureArrivalVia.updateItems(Collections.emptyList(), null);
        }

    }

    /**
     * The view is rendered again only when the mode actually changes. Setting the same mode just
     * reassigns the field.
     */
    public void setActivityMode(EditMode mode) {
        boolean changed = mode != this.mode;
        this.mode = mode;
        if (changed) {
            updateViews();
        }

    }

    public void setListener(SelsaNiaHost listener) {
        this.listener = listener;
    }

    public void setOptionsDisabled(boolean disabled) {
    }

    /**
     * Only updateViews runs here. The data binding and the header's bindItem keep what was passed
     * to them in initViews.
     */
    public void setViewModel(SelsaNiaViewModel viewModel) {
        this.viewModel = viewModel;
        updateViews();
    }
}
