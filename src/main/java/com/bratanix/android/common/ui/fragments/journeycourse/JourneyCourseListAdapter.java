/*
 * Feeds a RecyclerView with the stops of a journey, giving each item one of 29 row layouts and
 * binding its stop data into it. getItemViewType classifies an item by its position (first, middle
 * or last) and the flags of its JourneyCourseStop, or as a collapsed row when it stands for
 * several stops. onCreateViewModelViewHolder turns that type into a layout through the map filled
 * in the constructor, and inflates it with data binding when it can. onBindViewModelViewHolder
 * then fills either the binding or the plain views. setStops replaces the list and forces a full
 * rebind, while clicks, long clicks and action-mode menu items are forwarded to the event
 * listener.
 */
package com.bratanix.android.common.ui.fragments.journeycourse;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;
import androidx.annotation.MenuRes;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.actions.FabClickListener;

import com.bratanix.android.common.R;
import com.bratanix.android.common.ui.view.PearlNecklaceRoundView;
import com.bratanix.android.common.ui.view.inlineactionmodedrecyclerview.BaseInlineActionModedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JourneyCourseListAdapter
        extends BaseInlineActionModedRecyclerViewAdapter<JourneyCourseDisplayedItem, JourneyCourseListAdapter.ViewHolder> {

    /**
     * Receives stop clicks, long clicks and action-mode menu selections. onViewModelMenuItemClick
     * checks it for null, but dispatchStopClick and the long-click handler call it directly, so
     * those paths need a non-null listener.
     */
    private final JourneyCourseAdapterEventListener _listener;
    private final JourneyCourseFragment.LayoutOrientation _orientation;
    /**
     * Maps each ViewType ordinal to the layout resource passed to the constructor. getItemViewType
     * returns ordinals, so the enum and this map must stay in step.
     */
    private final Map<Integer, Integer> _viewTypeLayoutAssociationMap;
    /**
     * Rows shown by the adapter. The list starts empty and setStops replaces the reference rather
     * than copying it, so a caller that later changes the list it passed in is changing these
     * rows.
     */
    private List<JourneyCourseDisplayedItem> _stops;
    /**
     * Drawn inside the pearl of stops flagged as second important. Other rows get null, so a
     * recycled view drops the image.
     */
    final Drawable _secondImportantAlternativeImage;

    public JourneyCourseListAdapter(JourneyCourseAdapterEventListener listener, JourneyCourseFragment.LayoutOrientation orientation,
            @ColorInt int actionModeBackgroundColor, @MenuRes int actionModedMenuRes, Drawable secondImportantAlternativeImage,
            @LayoutRes int layoutFirstNonImp, @LayoutRes int layoutMiddleNonImp, @LayoutRes int layoutLastNonImp,
            @LayoutRes int layoutFirstCurrent, @LayoutRes int layoutMiddleCurrent, @LayoutRes int layoutLastCurrent,
            @LayoutRes int layoutFirstPlanned, @LayoutRes int layoutMiddlePlanned, @LayoutRes int layoutLastPlanned,
            @LayoutRes int layoutFirstMasked, @LayoutRes int layoutMiddleMasked, @LayoutRes int layoutLastMasked,
            @LayoutRes int layoutFirstImp, @LayoutRes int layoutMiddleImp, @LayoutRes int layoutLastImp,
            @LayoutRes int layoutFirstNonImpServed, @LayoutRes int layoutMiddleNonImpServed, @LayoutRes int layoutLastNonImpServed,
            @LayoutRes int layoutFirstImpServed, @LayoutRes int layoutMiddleImpServed, @LayoutRes int layoutLastImpServed,
            @LayoutRes int layoutFirstNonImpVehPos, @LayoutRes int layoutMiddleNonImpVehPos, @LayoutRes int layoutLastNonImpVehPos,
            @LayoutRes int layoutFirstImpVehPos, @LayoutRes int layoutMiddleImpVehPos, @LayoutRes int layoutLastImpVehPos,
            @LayoutRes int layoutStopsCollapsed, @LayoutRes int layoutStopsCollapsedServed) {
        _listener = listener;
        _orientation = orientation;

        setActionModedMenuRes(actionModedMenuRes);
        setActionModeBackgroundColor(actionModeBackgroundColor);

        _stops = new ArrayList<>();
        _secondImportantAlternativeImage = secondImportantAlternativeImage;
        // Stable ids let RecyclerView match rows by getItemId across notifyDataSetChanged.
        // RecyclerView refuses this change once observers are registered, so it has to happen
        // before the adapter is attached.
        super.setHasStableIds(true);


        // One entry per ViewType value, paired by name rather than by argument order. For example,
        // layoutLastNonImp, the third layout argument, becomes the layout of LAST_NON_IMP rows.
        _viewTypeLayoutAssociationMap = new HashMap<>();
        _viewTypeLayoutAssociationMap.put(ViewType.FIRST_NON_IMP.ordinal(), layoutFirstNonImp);
        _viewTypeLayoutAssociationMap.put(ViewType.MIDDLE_NON_IMP.ordinal(), layoutMiddleNonImp);
        _viewTypeLayoutAssociationMap.put(ViewType.LAST_NON_IMP.ordinal(), layoutLastNonImp);
        _viewTypeLayoutAssociationMap.put(ViewType.FIRST_CURRENT.ordinal(), layoutFirstCurrent);
        _viewTypeLayoutAssociationMap.put(ViewType.MIDDLE_CURRENT.ordinal(), layoutMiddleCurrent);
        _viewTypeLayoutAssociationMap.put(ViewType.LAST_CURRENT.ordinal(), layoutLastCurrent);
        _viewTypeLayoutAssociationMap.put(ViewType.FIRST_PLANNED.ordinal(), layoutFirstPlanned);
        _viewTypeLayoutAssociationMap.put(ViewType.MIDDLE_PLANNED.ordinal(), layoutMiddlePlanned);
        _viewTypeLayoutAssociationMap.put(ViewType.LAST_PLANNED.ordinal(), layoutLastPlanned);
        _viewTypeLayoutAssociationMap.put(ViewType.FIRST_MASKED.ordinal(), layoutFirstMasked);
        _viewTypeLayoutAssociationMap.put(ViewType.MIDDLE_MASKED.ordinal(), layoutMiddleMasked);
        _viewTypeLayoutAssociationMap.put(ViewType.LAST_MASKED.ordinal(), layoutLastMasked);
        _viewTypeLayoutAssociationMap.put(ViewType.FIRST_IMP.ordinal(), layoutFirstImp);
        _viewTypeLayoutAssociationMap.put(ViewType.MIDDLE_IMP.ordinal(), layoutMiddleImp);
        _viewTypeLayoutAssociationMap.put(ViewType.LAST_IMP.ordinal(), layoutLastImp);
        _viewTypeLayoutAssociationMap.put(ViewType.FIRST_NON_IMP_VEH_POS.ordinal(), layoutFirstNonImpVehPos);
        _viewTypeLayoutAssociationMap.put(ViewType.MIDDLE_NON_IMP_VEH_POS.ordinal(), layoutMiddleNonImpVehPos);
        _viewTypeLayoutAssociationMap.put(ViewType.LAST_NON_IMP_VEH_POS.ordinal(), layoutLastNonImpVehPos);
        _viewTypeLayoutAssociationMap.put(ViewType.FIRST_IMP_VEH_POS.ordinal(), layoutFirstImpVehPos);
        _viewTypeLayoutAssociationMap.put(ViewType.MIDDLE_IMP_VEH_POS.ordinal(), layoutMiddleImpVehPos);
        _viewTypeLayoutAssociationMap.put(ViewType.LAST_IMP_VEH_POS.ordinal(), layoutLastImpVehPos);
        _viewTypeLayoutAssociationMap.put(ViewType.FIRST_NON_IMP_SERVED.ordinal(), layoutFirstNonImpServed);
        _viewTypeLayoutAssociationMap.put(ViewType.MIDDLE_NON_IMP_SERVED.ordinal(), layoutMiddleNonImpServed);
        _viewTypeLayoutAssociationMap.put(ViewType.LAST_NON_IMP_SERVED.ordinal(), layoutLastNonImpServed);
        _viewTypeLayoutAssociationMap.put(ViewType.FIRST_IMP_SERVED.ordinal(), layoutFirstImpServed);
        _viewTypeLayoutAssociationMap.put(ViewType.MIDDLE_IMP_SERVED.ordinal(), layoutMiddleImpServed);
        _viewTypeLayoutAssociationMap.put(ViewType.LAST_IMP_SERVED.ordinal(), layoutLastImpServed);
        _viewTypeLayoutAssociationMap.put(ViewType.STOP_COLLAPSED.ordinal(), layoutStopsCollapsed);
        _viewTypeLayoutAssociationMap.put(ViewType.STOP_COLLAPSED_SERVED.ordinal(), layoutStopsCollapsedServed);
    }

    @Override
    public JourneyCourseDisplayedItem getViewModel(int position) {
        // Returns null instead of throwing when the position is past the end of the list, for
        // example position 5 on a five-item list.
        return _stops != null && _stops.size() > position ? _stops.get(position) : null;
    }


    @Override
    public void onBindViewModelViewHolder(final ViewHolder holder, final int i) {
        final JourneyCourseDisplayedItem stop = _stops.get(i);

        // Data-bound rows get the stop as the layout's model variable and return here. The pearl
        // image, the connections text and the click listeners below are therefore applied only to
        // plainly inflated rows.
        if (holder instanceof BindingViewHolder) {
            BindingViewHolder bindingViewHolder = (BindingViewHolder) holder;
            bindingViewHolder.getDataBinding().setVariable(com.bratanix.android.common.BR.model, stop.getJourneyCourseStop());
            // Runs the binding immediately, so the row shows the new stop before it is laid out
            // rather than on a later frame.
            bindingViewHolder.getDataBinding().executePendingBindings();
            return;
        } else {
            // Collapsed rows stand for several stops and show only a count. For example, 3 stops
            // represented puts 3 into both the visible text and the spoken description. Collapsed
            // layouts must therefore contain collapse_indication.
            if (stop.getNbStopsRepresented() > 1 &&
                    holder.itemView.getContext().getResources().getString(R.string.journey_course_collapsed_stop_indication_text) != null) {
                holder.textCollapseIndication.setText(
                        holder.itemView.getContext().getResources()
                                .getString(R.string.journey_course_collapsed_stop_indication_text,
                                        stop.getNbStopsRepresented()));

                holder.wholeView.setContentDescription(holder.itemView.getContext().getString(
                        R.string.common_x_between_stops, stop.getNbStopsRepresented()));

                // Adds an accessibility action labelled with the double-tap-to-expand hint, so
                // screen readers announce how to open the group. Each bind installs a new delegate
                // in place of the previous one.
                ViewCompat.setAccessibilityDelegate(holder.wholeView, new AccessibilityDelegateCompat() {
                    @Override
                    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                        super.onInitializeAccessibilityNodeInfo(host, info);

                        String action = holder.wholeView.getContext().getString(
                                R.string.common_content_description_double_tap_to_expand);
                        info.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(16, action));
                    }
                });
            } else {
                // When there is extra name info, the name moves to the top-line view if the layout
                // has one. The main name view is then made INVISIBLE, so it keeps its space.
                // Layouts without a top line keep the name in the main view.
                if (stop.getJourneyCourseStop().getAdditionalNameInfo() != null) {
                    if (holder.textViewAdditionalStopName != null) {
                        holder.textViewAdditionalStopName.setVisibility(View.VISIBLE);
                        holder.textViewAdditionalStopName.setText(stop.getJourneyCourseStop().getAdditionalNameInfo());
                    }

                    if (holder.textViewStopNameTopLine != null) {
                        holder.textViewStopNameTopLine.setVisibility(View.VISIBLE);
                        holder.textViewStopName.setVisibility(View.INVISIBLE);
                        holder.textViewStopNameTopLine.setText(stop.getJourneyCourseStop().getName());
                    } else {
                        holder.textViewStopName.setText(stop.getJourneyCourseStop().getName());
                    }
                } else {
                    // Without extra info, the main name is shown and both optional name views are
                    // hidden again, because a recycled row may still be in the other state.
                    holder.textViewStopName.setText(stop.getJourneyCourseStop().getName());
                    holder.textViewStopName.setVisibility(View.VISIBLE);
                    if (holder.textViewAdditionalStopName != null) {
                        holder.textViewAdditionalStopName.setVisibility(View.GONE);
                    }
                    if (holder.textViewStopNameTopLine != null) {
                        holder.textViewStopNameTopLine.setVisibility(View.GONE);
                    }
                }
                // Single-stop layouts must contain stop_name and time, since both are used here
                // without null checks.
                holder.textViewTime.setText(stop.getJourneyCourseStop().getTime());

                // Color 0 is fully transparent, which clears any action-mode highlight a recycled
                // row still shows.
                if (holder._background != null) {
                    if (stop.getJourneyCourseStop().isActionModed()) {
                        holder._background.setBackgroundColor(actionModeBackgroundColorRes);
                    } else {
                        holder._background.setBackgroundColor(0);
                    }
                }

                // The row's description is overwritten only when the stop provides one.
                if (stop.getJourneyCourseStop().getContentDescription() != null) {
                    holder.wholeView.setContentDescription(stop.getJourneyCourseStop().getContentDescription());
                }
            }
        }

        // invalidate makes the pearl redraw with its new inner image.
        if (holder.pearlNecklaceRoundView != null) {
            if (stop.getJourneyCourseStop().isSecondImportant()) {
                holder.pearlNecklaceRoundView.setAlternativeInnerImage(_secondImportantAlternativeImage);
            } else {
                holder.pearlNecklaceRoundView.setAlternativeInnerImage(null);
            }
            holder.pearlNecklaceRoundView.invalidate();
        }

        // Connections are joined through their toString with comma separators. For example, [A, B]
        // builds "A, B, " and cutting the last two characters gives "A, B". A null or empty list
        // hides the view instead.
        if (stop.getJourneyCourseStop().getConnections() != null && !stop.getJourneyCourseStop().getConnections().isEmpty()) {
            if (holder.layoutConnections != null) {
                holder.layoutConnections.setVisibility(View.VISIBLE);

                String labelConnections = "";
                for (Object conn : stop.getJourneyCourseStop().getConnections()) {
                    labelConnections += conn.toString() + ", ";
                }
                if (labelConnections.length() > 2) {
                    labelConnections = labelConnections.substring(0, labelConnections.length() - 2);
                }

                holder.layoutConnections.setText(labelConnections);
            }
        } else {
            if (holder.layoutConnections != null) {
                holder.layoutConnections.setVisibility(View.GONE);
            }
        }

        // The click listener captures the position and item as they were at bind time.
        holder.itemView.setOnClickListener(new FabClickListener(this, i, stop));

        // The long-click handler is registered only when no action-mode menu was configured (-1).
        // setStops uses the same sentinel to skip enabling action mode.
        if (actionModedMenuRes == -1) {
            holder.itemView.setOnLongClickListener(v -> {
                _listener.onStopLongClicked(i, stop);

                return true;
            });
        }
    }

    @Override
    public ViewHolder onCreateViewModelViewHolder(final ViewGroup parent, final int itemViewType) {
        final Integer layoutRes;

        // A view type with no mapped layout is inflated as if the type itself were a layout
        // resource id, and always gets a plain ViewHolder.
        layoutRes = _viewTypeLayoutAssociationMap.get(itemViewType);
        if (layoutRes == null) {
            return new ViewHolder(LayoutInflater.from(
                    parent.getContext()).inflate(itemViewType, parent, false));
        }

        // Data binding is tried first. A null result, or a NoClassDefFoundError when the binding
        // classes are missing at run time, falls through to plain inflation of the same layout.
        try {
            ViewDataBinding dataBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()), layoutRes, parent, false);
            if (dataBinding != null) {
                return new BindingViewHolder(dataBinding);
            }
        } catch (NoClassDefFoundError error) {
            // Data binding unavailable: fall back to plain inflation below.
        }

        final View itemViewNoBinding = LayoutInflater.from(
                parent.getContext()).inflate(layoutRes, parent, false);
        return new ViewHolder(itemViewNoBinding);
    }

    @Override
    public boolean onViewModelMenuItemClick(MenuItem menuItem, JourneyCourseDisplayedItem model) {
        // Without a listener this returns false, so the menu item counts as unhandled.
        if (_listener != null) {
            return _listener.onActionModeMenuItemForStopSelected(menuItem, model);
        }

        return false;
    }

    /**
     * Forwards a row click for the given position and item to the adapter's listener, which must
     * be non-null.
     */
    public static void dispatchStopClick(final JourneyCourseListAdapter journeyCourseListAdapter,
            final int position,
            final JourneyCourseDisplayedItem item,
            final View view) {
        journeyCourseListAdapter._listener.onStopClicked(position, item);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return _stops == null ? 0 : _stops.size();
    }

    @Override
    public long getItemId(int position) {
        // Uses the stop id, or the name's hash when the id is 0. For example, a stop with id 0
        // named "Gare" gets "Gare".hashCode(). The id stays stable across rebinds as long as the
        // id or name does not change.
        final JourneyCourseDisplayedItem stop = _stops.get(position);

        return stop.getJourneyCourseStop().getId() != 0 ?
                stop.getJourneyCourseStop().getId() : stop.getJourneyCourseStop().getName().hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        final ViewType viewType;

        final JourneyCourseDisplayedItem item = _stops.get(position);
        final JourneyCourseStop<?, ?> stop = item.getJourneyCourseStop();

        // Collapsed items are typed first, whatever their position. Their served variant comes
        // from the displayed item's isDriven, not from the stop.
        if (item.getNbStopsRepresented() > 1) {
            return item.isDriven() ? ViewType.STOP_COLLAPSED_SERVED.ordinal() : ViewType.STOP_COLLAPSED.ordinal();
        }

        // Position 0 is tested before the last index, so a one-item list gets a FIRST type. At
        // each position, current beats planned, planned beats masked, and only then do importance,
        // served and vehicle position apply, with served taking precedence over vehicle position.
        // For example, the third of five stops that is important, not served and a vehicle
        // position becomes MIDDLE_IMP_VEH_POS.
        if (position == 0) {
            if (stop.isCurrent()) {
                viewType = ViewType.FIRST_CURRENT;
            } else if (stop.isPlanned()) {
                viewType = ViewType.FIRST_PLANNED;
            } else if (stop.isMasked()) {
                viewType = ViewType.FIRST_MASKED;
            } else {
                if (stop.isImportant()) {
                    if (stop.isServed()) {
                        viewType = ViewType.FIRST_IMP_SERVED;
                    } else {
                        viewType = stop.isVehiclePosition() ? ViewType.FIRST_IMP_VEH_POS : ViewType.FIRST_IMP;
                    }
                } else {
                    if (stop.isServed()) {
                        viewType = ViewType.FIRST_NON_IMP_SERVED;
                    } else {
                        viewType = stop.isVehiclePosition() ? ViewType.FIRST_NON_IMP_VEH_POS : ViewType.FIRST_NON_IMP;
                    }
                }
            }
        } else {
            if (position == (_stops.size() - 1)) {
                if (stop.isCurrent()) {
                    viewType = ViewType.LAST_CURRENT;
                } else if (stop.isPlanned()) {
                    viewType = ViewType.LAST_PLANNED;
                } else if (stop.isMasked()) {
                    viewType = ViewType.LAST_MASKED;
                } else {
                    if (stop.isImportant()) {
                        if (stop.isServed()) {
                            viewType = ViewType.LAST_IMP_SERVED;
                        } else {
                            viewType = stop.isVehiclePosition() ? ViewType.LAST_IMP_VEH_POS : ViewType.LAST_IMP;
                        }
                    } else {
                        if (stop.isServed()) {
                            viewType = ViewType.LAST_NON_IMP_SERVED;
                        } else {
                            viewType = stop.isVehiclePosition() ? ViewType.LAST_NON_IMP_VEH_POS : ViewType.LAST_NON_IMP;
                        }
                    }
                }
            } else {
                if (stop.isCurrent()) {
                    viewType = ViewType.MIDDLE_CURRENT;
                } else if (stop.isPlanned()) {
                    viewType = ViewType.MIDDLE_PLANNED;
                } else if (stop.isMasked()) {
                    viewType = ViewType.MIDDLE_MASKED;
                } else {
                    if (stop.isImportant()) {
                        if (stop.isServed()) {
                            viewType = ViewType.MIDDLE_IMP_SERVED;
                        } else {
                            viewType = stop.isVehiclePosition() ? ViewType.MIDDLE_IMP_VEH_POS : ViewType.MIDDLE_IMP;
                        }
                    } else {
                        if (stop.isServed()) {
                            viewType = ViewType.MIDDLE_NON_IMP_SERVED;
                        } else {
                            viewType = stop.isVehiclePosition() ? ViewType.MIDDLE_NON_IMP_VEH_POS : ViewType.MIDDLE_NON_IMP;
                        }
                    }
                }
            }
        }

        // This ordinal is the key onCreateViewModelViewHolder looks up in
        // _viewTypeLayoutAssociationMap.
        return viewType.ordinal();
    }

    /**
     * When an action-mode menu is configured, each item representing a single stop is marked as
     * supporting action mode. Collapsed items are never marked.
     */
    public void setStops(List<JourneyCourseDisplayedItem> stops) {
        _stops = stops;
        if (actionModedMenuRes != -1) {
            for (JourneyCourseDisplayedItem item : stops) {
                if (item.getNbStopsRepresented() == 1) {
                    item.setSupportsActionMode(true);
                }
            }
        }

        // Rebinds everything, since the new list may differ anywhere. Stable ids still let
        // RecyclerView pair old and new rows.
        notifyDataSetChanged();
    }


    /**
     * Looks up every optional child once. findViewById returns null for ids a layout lacks, which
     * is why most of these fields are null-checked during binding.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView textViewStopName;
        public TextView textViewStopNameTopLine;
        public TextView textViewAdditionalStopName;
        public TextView textViewTime;
        public TextView textCollapseIndication;
        public TextView layoutConnections;
        public TextView labelConnection;
        public View wholeView;
        public View _background;
        public PearlNecklaceRoundView pearlNecklaceRoundView;

        public ViewHolder(final View itemView) {
            super(itemView);

            wholeView = itemView;
            textViewStopName = (TextView) itemView.findViewById(R.id.stop_name);
            textViewStopNameTopLine = (TextView) itemView.findViewById(R.id.stop_name_top_line);
            textViewAdditionalStopName = (TextView) itemView.findViewById(R.id.additional_stop_name);
            textViewTime = (TextView) itemView.findViewById(R.id.time);
            textCollapseIndication = (TextView) itemView.findViewById(R.id.collapse_indication);

            if (itemView.findViewById(R.id.label_connections) != null) {
                labelConnection = (TextView) itemView.findViewById(R.id.label_connections);
            }
            layoutConnections = (TextView) itemView.findViewById(R.id.container_connections_details);

            _background = itemView.findViewById(R.id.container_for_addition_background);
            pearlNecklaceRoundView = (PearlNecklaceRoundView) itemView.findViewById(R.id.image_pearl);
        }
    }


    /**
     * Keeps the binding of a data-binding layout while still running the child lookups of
     * ViewHolder on its root. The constructor executes pending bindings at once, so the fresh row
     * is consistent before its first bind.
     */
    public static class BindingViewHolder extends JourneyCourseListAdapter.ViewHolder {

        private final ViewDataBinding dataBinding;

        public BindingViewHolder(ViewDataBinding dataBinding) {
            super(dataBinding.getRoot());

            this.dataBinding = dataBinding;
            dataBinding.executePendingBindings();
        }

        public ViewDataBinding getDataBinding() {
            return dataBinding;
        }
    }

    /**
     * Each value's ordinal() is both the RecyclerView view type and the key of the layout map.
     * Appending or reordering values changes those numbers but not the pairing, because both sides
     * use ordinal().
     */
    public enum ViewType {
        FIRST_NON_IMP,
        MIDDLE_NON_IMP,
        LAST_NON_IMP,
        FIRST_CURRENT,
        MIDDLE_CURRENT,
        LAST_CURRENT,
        FIRST_PLANNED,
        MIDDLE_PLANNED,
        LAST_PLANNED,
        FIRST_MASKED,
        MIDDLE_MASKED,
        LAST_MASKED,
        FIRST_IMP,
        MIDDLE_IMP,
        LAST_IMP,
        FIRST_NON_IMP_SERVED,
        MIDDLE_NON_IMP_SERVED,
        LAST_NON_IMP_SERVED,
        FIRST_IMP_SERVED,
        MIDDLE_IMP_SERVED,
        LAST_IMP_SERVED,
        FIRST_NON_IMP_VEH_POS,
        MIDDLE_NON_IMP_VEH_POS,
        LAST_NON_IMP_VEH_POS,
        FIRST_IMP_VEH_POS,
        MIDDLE_IMP_VEH_POS,
        LAST_IMP_VEH_POS,
        STOP_COLLAPSED,
        STOP_COLLAPSED_SERVED
    }
}
