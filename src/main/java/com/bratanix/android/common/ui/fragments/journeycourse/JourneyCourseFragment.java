package com.bratanix.android.common.ui.fragments.journeycourse;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.annotation.Nullable;
import androidx.annotation.StyleableRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratanix.android.common.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A fragment which shows a succession of journey course stops.
 * Its layout and parameter can be set from xml with the xml attributes available in the stylable JourneyCourseFragment
 * List of all the parameters available :
 * orientation : layout orientation
 * layouts first, middle, last, imp or non imp, current, planned, masked, served, vehicle position and collapsed
 * strategy used to collapse the stops
 * menu of the action mode
 * stop color modified during action mode
 * drawable used for the second imp on an imp stop
 */
public class JourneyCourseFragment extends Fragment implements JourneyCourseAdapterEventListener {
    /**
     * Constant used for the saved instance state
     */
    private static final String KEY_BACKUP_TOTAL_HEIGHT = "KEY_BACKUP_TOTAL_HEIGHT";
    /**
     * Adapter of the recycler view
     */
    private JourneyCourseListAdapter adapter;
    /**
     * Color used to colorize the stops during the action mode
     */
    private int actionModedStopColor;
    /**
     * Layout of the stop, first non imp item
     */
    private Integer stopLayoutFirstNonImpResId;
    /**
     * Layout of the stop, middle non imp item
     */
    private Integer stopLayoutMiddleNonImpResId;
    /**
     * Layout of the stop, last non imp item
     */
    private Integer stopLayoutLastNonImpResId;
    /**
     * Alternative layout for stop layout first non imp item
     * Used for the current item for first non imp item
     */
    private Integer stopLayoutFirstCurrentResId;
    /**
     * Alternative layout for stop layout middle non imp item
     * * Used for the current item for middle non imp item
     */
    private Integer stopLayoutMiddleCurrentResId;
    /**
     * Alternative layout for stop layout last non imp item
     * Used for the current item for last non imp item
     */
    private Integer stopLayoutLastCurrentResId;
    /**
     * Alternative layout for stop layout first non imp item
     * Used for the planned item for first non imp item
     */
    private Integer stopLayoutFirstPlannedResId;
    /**
     * Alternative layout for stop layout middle non imp item
     * * Used for the planned item for middle non imp item
     */
    private Integer stopLayoutMiddlePlannedResId;
    /**
     * Alternative layout for stop layout last non imp item
     * Used for the planned item for last non imp item
     */
    private Integer stopLayoutLastPlannedResId;
    /**
     * Alternative layout for stop layout first non imp item
     * * Used for the masked item for first non imp item
     */
    private Integer stopLayoutFirstMaskedResId;
    /**
     * Alternative layout for stop layout middle non imp item
     * * Used for the masked item for middle non imp item
     */
    private Integer stopLayoutMiddleMaskedResId;
    /**
     * Alternative layout for stop layout last non imp item
     * * Used for the masked item for last non imp item
     */
    private Integer stopLayoutLastMaskedResId;
    /**
     * Layout of the stop, first item
     */
    private Integer stopLayoutFirstImpResId;
    /**
     * Layout of the stop, middle item
     */
    private Integer stopLayoutMiddleImpResId;
    /**
     * Layout of the stop, last item
     */
    private Integer stopLayoutLastImpResId;
    /**
     * Alternative layout of the stop, first nonimp item
     * Used for the first non imp items passed
     */
    private Integer stopLayoutFirstNonImpServedResId;
    /**
     * Alternative layout of the stop, middle nonimp item
     * Used for the middle non imp items passed
     */
    private Integer stopLayoutMiddleNonImpServedResId;
    /**
     * Alternative layout of the stop, last nonimp item
     * Used for the last non imp items passed
     */
    private Integer stopLayoutLastNonImpServedResId;
    /**
     * Alternative layout of the stop, first item
     * Used for the first imp items passed
     */
    private Integer stopLayoutFirstImpServedResId;
    /**
     * Alternative layout of the stop, middle item
     * Used for the middle imp items passed
     */
    private Integer stopLayoutMiddleImpServedResId;
    /**
     * Alternative layout of the stop, last item
     * Used for the last imp items passed
     */
    private Integer stopLayoutLastImpServedResId;
    /**
     * Layout used with the stop plan when there is a vehPos icon, first non imp item
     */
    private Integer stopLayoutVehPosFirstNonImpResId;
    /**
     * Layout used with the stop plan when there is a vehPos icon, middle non imp item
     */
    private Integer stopLayoutVehPosMiddleNonImpResId;
    /**
     * Layout used with the stop plan when there is a vehPos icon, last non imp item
     */
    private Integer stopLayoutVehPosLastNonImpResId;
    /**
     * Layout used with the stop plan when there is a vehPos icon, first imp item
     */
    private Integer stopLayoutVehPosFirstImpResId;
    /**
     * Layout used with the stop plan when there is a vehPos icon, middle imp item
     */
    private Integer stopLayoutVehPosMiddleImpResId;
    /**
     * Layout used with the stop plan when there is a vehPos icon, last imp item
     */
    private Integer stopLayoutVehPosLastImpResId;
    /**
     * Layout of the stop, used when the item is collapsed
     */
    private Integer stopLayoutCollapsedResId;
    /**
     * Alternative layout of the stop, used when collapsed items correspond to passed stops
     */
    private Integer stopLayoutCollapsedServedResId;
    /**
     * Layout orientation of the recycler view
     */
    private LayoutOrientation orientation = LayoutOrientation.VERTICAL;
    /**
     * Strategy used to collapse the stop
     */
    private StopCollapseStrategy collapseStrategy = StopCollapseStrategy.NEVER;
    /**
     * Menu resource id for the action mode
     */
    private int actionModeMenu = -1;
    /**
     * Listener on the low level action (For instance clicks) done to the stop
     */
    @Nullable
    private JourneyCourseEventListener listener;
    /**
     * Height of a child of the recycler view
     */
    private int heightChild;
    /**
     * Total height of the fragment view
     */
    private int totalHeight;
    /**
     * Backup of the total height of the fragment view
     */
    private int backUpTotalHeight;
    /**
     * Collapsed items which have been expanded by the user
     */
    private final Set<JourneyCourseDisplayedItem> activeExpandedStops = new HashSet<>();
    /**
     * List of all the journey course stops to display
     */
    private List<JourneyCourseStop> stops;
    /**
     * Alternative drawable used for the second important stop
     */
    private Drawable secondImportantAlternativeImage;
    /**
     * The height of a child of the recycler view has to be computed to be able to know how many stops we can display and collapse.
     * This frame layout is used and then hidden to compute the height of a child of the recycler view
     */
    private FrameLayout heightComputeHelper;
    /**
     * View used for computing the height of a child of the recycler view
     */
    private View helperChildHeightComputing;
    /**
     * Listener which allows to compute the height of a child
     */
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;

    /**
     * method used to factories a new JourneyCourseFragment
     *
     * @param savedInstanceState value when the state is saved
     * @return a new JourneyCourseFragment
     */
    public static JourneyCourseFragment newInstance(@Nullable Bundle savedInstanceState) {
        JourneyCourseFragment fragment = new JourneyCourseFragment();
        Bundle args;
        if (savedInstanceState != null) {
            args = savedInstanceState;
        } else {
            args = new Bundle();
        }

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Computes the list of displayed items
     *
     * @return list of displayed items
     */
    private List<JourneyCourseDisplayedItem> buildListDisplayedItem(List<JourneyCourseStop> journeyCourseStops) {
        View view = getView();
        if (view == null) {
            return Collections.emptyList();
        }
        List<JourneyCourseDisplayedItem> listToDisplayedItems = new ArrayList<>();
        // If we don't have item
        // Don't compute anything.
        // Leave the list to empty
        if (journeyCourseStops == null
                || journeyCourseStops.isEmpty()
                || heightChild <= 0) {
            return listToDisplayedItems;
        }
        // The height is resolved in order: the live value, then the height restored from the saved
        // state, then the measured height of the view. The restored height lets the first build
        // after recreation size the list before the global layout pass has run.
        if (totalHeight <= 0) {
            if (backUpTotalHeight > 0) {
                totalHeight = backUpTotalHeight;
            } else {
                totalHeight = view.getMeasuredHeight();
            }
        }

        // Number of stop rows that fit in the view, by integer division. For example, a total
        // height of 1000 px and a child height of 120 px gives 8 items per screen. heightChild is
        // checked above to be positive, so this never divides by zero.
        int nbItemPerScreen = totalHeight / heightChild;

        CollapseStrategyAlgorithm algo;

        switch (collapseStrategy) {
            case FIRST_LAST_AND_SPECIALS:
                algo = new FirstLastAndSpecialStrategy(journeyCourseStops, nbItemPerScreen);
                break;
            case SPECIAL_AND_LAST:
                algo = new SpecialAndLastStrategy(journeyCourseStops, nbItemPerScreen);
                break;
            case FIRST_LAST_PLANNED_AND_CURRENT:
                algo = new FirstLastPlannedAndCurrentStrategy(journeyCourseStops, nbItemPerScreen);
                break;
            case ONE_IMPORTANT_FIRST_LAST:
                algo = new OneImportantFirstLastStrategy(journeyCourseStops, nbItemPerScreen);
                break;
            case NEVER:
            default:
                algo = new NeverCollapseStrategy(journeyCourseStops, nbItemPerScreen);
                break;
        }
        // Finds the last served stop by scanning from the end. Every collapsed group that starts
        // before this index is then drawn as driven. The value stays -1 when no stop has been
        // served.
        int indexPreviousStopDone = -1;
        for (int i = journeyCourseStops.size() - 1; i >= 0; --i) {
            if (journeyCourseStops.get(i).isServed()) {
                indexPreviousStopDone = i;
                break;
            }
        }
        // The strategy returns the stops it keeps visible, keyed by their index in
        // journeyCourseStops. The loops below read these keys as positions in the stop list, so
        // both must use the same indexing.
        Map<Integer, JourneyCourseDisplayedItem> mapIndexItems = algo.getIndexedVisibleItems(listToDisplayedItems);

        // Compute expanded stops
        for (JourneyCourseDisplayedItem expandedStopItem : activeExpandedStops) {
            // An expanded item covers the stops strictly after its previous visible stop, up to
            // but not including its next visible stop. For example, previous 2 and next 6
            // re-inserts stops 3, 4 and 5 as single items.
            int expandRangeStart = expandedStopItem.getIndexPreviousExpandedStop() + 1;
            int expandRangeEnd = expandedStopItem.getIndexNextExpandedStop();

            // A previous index of -1 marks the leading collapsed group, so its range starts at the
            // first stop.
            if (expandedStopItem.getIndexPreviousExpandedStop() == -1) {
                expandRangeStart = 0;
            }

            // A next index of -1 marks the trailing collapsed group, so its range runs to the end
            // of the list.
            if (expandedStopItem.getIndexNextExpandedStop() == -1) {
                expandRangeEnd = journeyCourseStops.size();
            }

            for (int i = expandRangeStart; i < expandRangeEnd; ++i) {
                // Stops the strategy already shows are kept as they are. Only hidden stops get a
                // new single-stop item, which is what lets the collapsed group disappear on this
                // rebuild.
                if (!mapIndexItems.containsKey(i)) {
                    // Clamps the index so that a stored range can never read past the end of the
                    // stop list, even if that list has shrunk since the item was expanded.
                    int expandableIndex = Math.min(i, journeyCourseStops.size() - 1);
                    final JourneyCourseDisplayedItem stopExpanded =
                            new JourneyCourseDisplayedItem(journeyCourseStops.get(expandableIndex), 1);
                    mapIndexItems.put(i, stopExpanded);
                }
            }
        }

        // Index of the previous visible stop, -1 while no visible stop has been added
        int previousFakeIndexItemVisible = -1;
        // Index of the next expandable stop of a collapsed item
        int indexFakeItemEnd;
        // Number of real stops represented by a collapsed item
        int fakeNbStopsRepresented;
        // Starts from the item at index 0. It may be null when the first stop is hidden, and the
        // trailing-group branch below handles that case.
        JourneyCourseDisplayedItem previousVisibleItem = mapIndexItems.get(0);
        for (int i = 0; i < journeyCourseStops.size(); ++i) {
            if (mapIndexItems.containsKey(i)) {
                // We are at the index of a visible item
                final JourneyCourseDisplayedItem currentItem = mapIndexItems.get(i);
                // Only the first visible item takes this branch. Any stops before it are grouped
                // into one collapsed item whose previous index is -1.
                if (previousFakeIndexItemVisible < 0) {
                    // First visible item: the stops before it are collapsed in one item
                    if (listToDisplayedItems.isEmpty() && i != 0) {
                        final JourneyCourseDisplayedItem validItem =
                                new JourneyCourseDisplayedItem(journeyCourseStops.get(0), i);
                        // There is no previous visible stop
                        validItem.setIndexPreviousExpandedStop(-1);
                        // Index next item is the index of the current visible item
                        validItem.setIndexNextExpandedStop(i);

                        // We can consider that all the stops at the starts are already passed
                        if (indexPreviousStopDone >= 0) {
                            validItem.setDriven(true);
                        }
                        listToDisplayedItems.add(validItem);
                    }
                } else if (i > previousFakeIndexItemVisible + 1) {
                    // Some stops are hidden between the previous visible item and this one
                    indexFakeItemEnd = i == journeyCourseStops.size() - 1 ? i : i + 1;
                    // Only 1 stop is represented by the item
                    if (i == previousFakeIndexItemVisible + 2) {
                        final JourneyCourseDisplayedItem intermediateItem =
                                new JourneyCourseDisplayedItem(journeyCourseStops.get(i - 1), 1);
                        if (indexPreviousStopDone > previousFakeIndexItemVisible) {
                            intermediateItem.setDriven(true);
                        }
                        listToDisplayedItems.add(intermediateItem);
                    } else {
                        // Collapsed item representing the hidden stops
                        fakeNbStopsRepresented = i - previousFakeIndexItemVisible - 1;
                        final JourneyCourseDisplayedItem intermediateItem =
                                new JourneyCourseDisplayedItem(previousVisibleItem.getJourneyCourseStop(),
                                        fakeNbStopsRepresented);
                        intermediateItem.setIndexPreviousExpandedStop(previousFakeIndexItemVisible);
                        intermediateItem.setIndexNextExpandedStop(indexFakeItemEnd);
                        // The collapsed stops are driven if a later stop is already served
                        if (indexPreviousStopDone > previousFakeIndexItemVisible) {
                            intermediateItem.setDriven(true);
                        }
                        listToDisplayedItems.add(intermediateItem);
                    }
                }
                listToDisplayedItems.add(currentItem);
                previousFakeIndexItemVisible = i;
                previousVisibleItem = currentItem;
            } else if (i == journeyCourseStops.size() - 1) {
                // This item is the last stop
                // We have then to display a fake item with the stop before and -1 to specify that it's the last expandable one.
                final JourneyCourseDisplayedItem fakeImportantStop =
                        new JourneyCourseDisplayedItem(previousVisibleItem != null
                                ? previousVisibleItem.getJourneyCourseStop()
                                : journeyCourseStops.get(0),
                                i - previousFakeIndexItemVisible);
                fakeImportantStop.setIndexPreviousExpandedStop(previousFakeIndexItemVisible);
                fakeImportantStop.setIndexNextExpandedStop(-1);
                // The collapsed stops are driven if a later stop is already served
                if (indexPreviousStopDone > previousFakeIndexItemVisible) {
                    fakeImportantStop.setDriven(true);
                }
                listToDisplayedItems.add(fakeImportantStop);
            }

        }
        return listToDisplayedItems;
    }

    public JourneyCourseEventListener getListener() {
        return listener;
    }

    @Override
    public boolean onActionModeMenuItemForStopSelected(MenuItem item, JourneyCourseDisplayedItem stopWithChanges) {
        // Fake item not accepted
        // None of the fake item should have actionmode, we can't consider the change
        if (stopWithChanges.getNbStopsRepresented() != 1) {
            return false;
        }
        if (listener != null) {
            return listener.onActionModeMenuItemForStopSelected(item, stopWithChanges.getJourneyCourseStop());
        }
        return false;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set height default to -1 to avoid computation of the displayed items before measurement
        heightChild = -1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.journey_course_layout, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.stop_list_view);
        heightComputeHelper = view.findViewById(R.id.container_layout_height_helper);

        Context nonNullContext;
        FragmentActivity activity = getActivity();
        nonNullContext = activity;
        final LinearLayoutManager layoutManager = new LinearLayoutManager(nonNullContext);
        // A fragment made by newInstance has read no layout attributes, so its layouts take the
        // defaults here.
        if (stopLayoutFirstImpResId == null) {
            TypedArray a = nonNullContext.obtainStyledAttributes(R.styleable.JourneyCourseFragment);
            extractLayoutsFromConfiguration(a);
            a.recycle();
        }
        adapter = new JourneyCourseListAdapter(this,
                orientation,
                actionModedStopColor,
                actionModeMenu,
                secondImportantAlternativeImage,
                stopLayoutFirstNonImpResId,
                stopLayoutMiddleNonImpResId,
                stopLayoutLastNonImpResId,
                stopLayoutFirstCurrentResId,
                stopLayoutMiddleCurrentResId,
                stopLayoutLastCurrentResId,
                stopLayoutFirstPlannedResId,
                stopLayoutMiddlePlannedResId,
                stopLayoutLastPlannedResId,
                stopLayoutFirstMaskedResId,
                stopLayoutMiddleMaskedResId,
                stopLayoutLastMaskedResId,
                stopLayoutFirstImpResId,
                stopLayoutMiddleImpResId,
                stopLayoutLastImpResId,
                stopLayoutFirstNonImpServedResId,
                stopLayoutMiddleNonImpServedResId,
                stopLayoutLastNonImpServedResId,
                stopLayoutFirstImpServedResId,
                stopLayoutMiddleImpServedResId,
                stopLayoutLastImpServedResId,
                stopLayoutVehPosFirstNonImpResId,
                stopLayoutVehPosMiddleNonImpResId,
                stopLayoutVehPosLastNonImpResId,
                stopLayoutVehPosFirstImpResId,
                stopLayoutVehPosMiddleImpResId,
                stopLayoutVehPosLastImpResId,
                stopLayoutCollapsedResId,
                stopLayoutCollapsedServedResId
        );
        // The stops can be set before the view creation
        // We handle this case to set them
        if (stops != null) {
            // Before the first layout pass, heightChild is still -1, so this gives an empty list.
            // The real list arrives once the global layout listener has measured a child.
            adapter.setStops(buildListDisplayedItem(stops));
        }
        if (orientation == LayoutOrientation.VERTICAL) {
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        } else if (orientation == LayoutOrientation.HORIZONTAL) {
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        }
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Helper view, added to the hidden height helper, used to measure the height of one stop item
        helperChildHeightComputing = LayoutInflater.from(getContext()).inflate(
                stopLayoutFirstImpResId,
                (ViewGroup) view,
                false);

        // Allows to compute the total height of the view
        onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Waits until the fragment view has a positive measured height before it adds the
                // helper view.
                if (getView() != null) {
                    totalHeight = getView().getMeasuredHeight();
                }
                if (totalHeight > 0) {
                    // Reset total height
                    totalHeight = 0;
                    // Measure the height of a child once the helper view is laid out
                    helperChildHeightComputing.getViewTreeObserver().addOnGlobalLayoutListener(
                            new ViewTreeObserver.OnGlobalLayoutListener() {
                                                               @Override
                                                               public void onGlobalLayout() {
                                                                   heightChild = helperChildHeightComputing.getMeasuredHeight();
                                                                   // The child only needs to be measured once. Removing
                                                                   // the listener and hiding the helper keeps later
                                                                   // layout passes from measuring it again.
                                                                   helperChildHeightComputing.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                                                   heightComputeHelper.removeAllViews();
                                                                   heightComputeHelper.setVisibility(View.GONE);
                                                                   // Update the stops once computed
                                                                   adapter.setStops(buildListDisplayedItem(stops));
                                                               }
                                                           }
                    );

                    // Adding the helper view triggers the layout pass that the inner listener
                    // waits for.
                    heightComputeHelper.addView(helperChildHeightComputing);
                    // The outer listener runs only until the first pass with a positive height, so
                    // the helper view is added only once.
                    heightComputeHelper.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        };
        heightComputeHelper.getViewTreeObserver().addOnGlobalLayoutListener(
                onGlobalLayoutListener);

        return view;
    }

    @Override
    public void onDestroy() {
        // Removes the outer listener from the helper view's observer, even though it was
        // registered on heightComputeHelper.
        helperChildHeightComputing.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
        super.onDestroy();
    }

    @Override
    public void onInflate(final Context context, final AttributeSet attrs, final Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);


        // Attributes are read only when the fragment is attached to an activity. Otherwise every
        // field keeps its default: vertical orientation, the NEVER strategy and a menu of -1.
        if (getActivity() != null) {
            TypedArray a = getActivity().obtainStyledAttributes(attrs, R.styleable.JourneyCourseFragment);
            // The attribute values 0 and 1 map to horizontal and vertical. Vertical is the
            // default, and any other value throws an exception.
            int orientationEnumValue = a.getInt(R.styleable.JourneyCourseFragment_layoutOrientation, 1);
            switch (orientationEnumValue) {
                case 0:
                    orientation = LayoutOrientation.HORIZONTAL;
                    break;
                case 1:
                    orientation = LayoutOrientation.VERTICAL;
                    break;
                default:
                    throw new IllegalStateException("The orientation can only be horizontal or vertical. No other value accepted!");
            }
            int enumValueCollapseStrategy = a.getInt(R.styleable.JourneyCourseFragment_collapseStopsStrategy, 0);
            actionModeMenu = a.getResourceId(R.styleable.JourneyCourseFragment_actionModeMenu, -1);

            // Uses the attribute value directly as the position in StopCollapseStrategy.values().
            // The XML enum values must therefore follow the declaration order, from 0 to 4, or
            // this indexing throws an exception.
            collapseStrategy = StopCollapseStrategy.values()[enumValueCollapseStrategy];
            // This must run after the orientation has been read, because setupViewId picks its
            // default layout from the orientation.
            extractLayoutsFromConfiguration(a);
            actionModedStopColor = a.getColor(R.styleable.JourneyCourseFragment_actionModedStopColor, Color.BLUE);
            secondImportantAlternativeImage = a.getDrawable(R.styleable.JourneyCourseFragment_secondImportantAlternativeImage);
            if (secondImportantAlternativeImage == null) {
                // When no drawable is set in the attributes, a fixed arrival icon is used.
                secondImportantAlternativeImage = ContextCompat.getDrawable(context, R.drawable.common_ic_arrival);
            }
            a.recycle();
        }

        // Restores the measured height so that the first build after recreation can size the list
        // before the layout pass.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_BACKUP_TOTAL_HEIGHT)) {
            backUpTotalHeight = savedInstanceState.getInt(KEY_BACKUP_TOTAL_HEIGHT);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        // Keep a backup of the total height of the view
        // to use it first when the view is re-rendered
        if (totalHeight > 0) {
            outState.putInt(KEY_BACKUP_TOTAL_HEIGHT, totalHeight);
        }
    }

    @Override
    public void onStopClicked(final int position, JourneyCourseDisplayedItem stopEvent) {
        // Only items representing a single stop are forwarded to the listener
        if (stopEvent.getNbStopsRepresented() == 1) {
            if (listener != null) {
                listener.onStopClicked(
                        stopEvent.getJourneyCourseStop()
                );
            }
            // Handle the expansion of the stops
        } else {
            // Expanded items are kept in a set until resetCollapsedState clears it. Adding the
            // same item twice has no effect, as long as the item class defines equality.
            activeExpandedStops.add(stopEvent);
            adapter.setStops(buildListDisplayedItem(stops));
        }
    }

    @Override
    public void onStopLongClicked(final int position, final JourneyCourseDisplayedItem stopEvent) {
        // Only items representing a single stop are forwarded to the listener
        if (stopEvent.getNbStopsRepresented() != 1) {
            return;
        }
        if (listener != null) {
            listener.onStopLongClicked(
                    stopEvent.getJourneyCourseStop()
            );
        }
    }

    /**
     * Reset the collapsed state of the stops
     */
    public void resetCollapsedState() {
        // Clears every expansion and rebuilds the list from the strategy output alone. It depends
        // on the view having been created, because it uses the adapter.
        activeExpandedStops.clear();
        adapter.setStops(buildListDisplayedItem(stops));
    }

    /**
     * Set the menu of the action mode
     *
     * @param actionModeMenuResId menu of the action mode
     */
    public void setActionModeMenu(final int actionModeMenuResId) {
        actionModeMenu = actionModeMenuResId;
        if (adapter != null) {
            adapter.setActionModedMenuRes(actionModeMenuResId);
        }
    }

    /**
     * Set the listener on the view
     *
     * @param journeyCourseEventListener listener on the stop events
     */
    public void setListener(@Nullable final JourneyCourseEventListener journeyCourseEventListener) {
        this.listener = journeyCourseEventListener;
    }

    /**
     * Set the stops to display
     *
     * @param stops list of journey course stops, mustn't be null.
     */
    public void setStops(List<JourneyCourseStop> stops) {
        // Null is rejected to tell "no stops yet" apart from an empty route. An empty list gives
        // no displayed items.
        if (stops == null) {
            throw new IllegalStateException("The list of stops cannot be null. Empty lists are accepted");
        }
        this.stops = stops;
        // Before the view exists, the stops are only stored. onCreateView applies them once the
        // adapter has been created.
        if (adapter != null) {
            adapter.setStops(buildListDisplayedItem(stops));
        }
    }

    private void extractLayoutsFromConfiguration(final TypedArray a) {
        stopLayoutFirstNonImpResId = setupViewId(a, R.styleable.JourneyCourseFragment_stopLayoutFirst, R.layout.journey_course_item_vertical_first_nonimp);
        stopLayoutMiddleNonImpResId = setupViewId(a, R.styleable.JourneyCourseFragment_stopLayoutMiddle, R.layout.journey_course_item_vertical_middle_nonimp);
        stopLayoutLastNonImpResId = setupViewId(a, R.styleable.JourneyCourseFragment_stopLayoutLast, R.layout.journey_course_item_vertical_last_nonimp);
        stopLayoutFirstCurrentResId = setupViewId(a, R.styleable.JourneyCourseFragment_stopCurrentLayoutFirst, R.layout.journey_course_item_vertical_first_nonimp);
        stopLayoutMiddleCurrentResId = setupViewId(a, R.styleable.JourneyCourseFragment_stopCurrentLayoutMiddle, R.layout.journey_course_item_vertical_middle_nonimp);
        stopLayoutLastCurrentResId = setupViewId(a, R.styleable.JourneyCourseFragment_stopCurrentLayoutLast, R.layout.journey_course_item_vertical_last_nonimp);
        stopLayoutFirstPlannedResId = setupViewId(a, R.styleable.JourneyCourseFragment_stopPlannedLayoutFirst, R.layout.journey_course_item_vertical_first_nonimp);
        stopLayoutMiddlePlannedResId = setupViewId(a, R.styleable.JourneyCourseFragment_stopPlannedLayoutMiddle, R.layout.journey_course_item_vertical_middle_nonimp);
        stopLayoutLastPlannedResId = setupViewId(a, R.styleable.JourneyCourseFragment_stopPlannedLayoutLast, R.layout.journey_course_item_vertical_last_nonimp);
        stopLayoutFirstMaskedResId = setupViewId(a, R.styleable.JourneyCourseFragment_stopMaskedLayoutFirst, R.layout.journey_course_item_vertical_first_nonimp);
        stopLayoutMiddleMaskedResId = setupViewId(a, R.styleable.JourneyCourseFragment_stopMaskedLayoutMiddle, R.layout.journey_course_item_vertical_middle_nonimp);
        stopLayoutLastMaskedResId = setupViewId(a, R.styleable.JourneyCourseFragment_stopMaskedLayoutLast, R.layout.journey_course_item_vertical_last_nonimp);
        stopLayoutFirstImpResId = setupViewId(a, R.styleable.JourneyCourseFragment_stopImportantLayoutFirst, R.layout.journey_course_item_vertical_first_imp);
        stopLayoutMiddleImpResId = setupViewId(a, R.styleable.JourneyCourseFragment_stopImportantLayoutMiddle, R.layout.journey_course_item_vertical_middle_imp);
        stopLayoutLastImpResId = setupViewId(a, R.styleable.JourneyCourseFragment_stopImportantLayoutLast, R.layout.journey_course_item_vertical_last_imp);
        stopLayoutFirstNonImpServedResId = setupViewId(a, R.styleable.JourneyCourseFragment_stopLayoutFirstServed, R.layout.journey_course_item_vertical_first_nonimp);
        stopLayoutMiddleNonImpServedResId = setupViewId(a, R.styleable.JourneyCourseFragment_stopLayoutMiddleServed, R.layout.journey_course_item_vertical_middle_nonimp_served);
        stopLayoutLastNonImpServedResId = setupViewId(a, R.styleable.JourneyCourseFragment_stopLayoutLastServed, R.layout.journey_course_item_vertical_last_nonimp_served);
        stopLayoutFirstImpServedResId = setupViewId(a, R.styleable.JourneyCourseFragment_stopImportantLayoutFirstServed, R.layout.journey_course_item_vertical_first_imp_served);
        stopLayoutMiddleImpServedResId = setupViewId(a, R.styleable.JourneyCourseFragment_stopImportantLayoutMiddleServed, R.layout.journey_course_item_vertical_middle_imp_served);
        stopLayoutLastImpServedResId = setupViewId(a, R.styleable.JourneyCourseFragment_stopImportantLayoutLastServed, R.layout.journey_course_item_vertical_last_imp_served);
        stopLayoutVehPosFirstNonImpResId = setupViewId(a, R.styleable.JourneyCourseFragment_stopVehPosLayoutFirst, R.layout.journey_course_item_vertical_first_nonimp_veh_pos);
        stopLayoutVehPosMiddleNonImpResId = setupViewId(a, R.styleable.JourneyCourseFragment_stopVehPosLayoutMiddle, R.layout.journey_course_item_vertical_middle_nonimp_veh_pos);
        stopLayoutVehPosLastNonImpResId = setupViewId(a, R.styleable.JourneyCourseFragment_stopVehPosLayoutLast, R.layout.journey_course_item_vertical_last_nonimp_veh_pos);
        stopLayoutVehPosFirstImpResId = setupViewId(a, R.styleable.JourneyCourseFragment_stopImportantVehPosLayoutFirst, R.layout.journey_course_item_vertical_first_imp_veh_pos);
        stopLayoutVehPosMiddleImpResId = setupViewId(a, R.styleable.JourneyCourseFragment_stopImportantVehPosLayoutMiddle, R.layout.journey_course_item_vertical_middle_imp_veh_pos);
        stopLayoutVehPosLastImpResId = setupViewId(a, R.styleable.JourneyCourseFragment_stopImportantVehPosLayoutLast, R.layout.journey_course_item_vertical_last_imp_veh_pos);
        stopLayoutCollapsedResId = setupViewId(a, R.styleable.JourneyCourseFragment_stopCollapseTransition, R.layout.journey_course_item_vertical_collapsed);
        stopLayoutCollapsedServedResId = setupViewId(a, R.styleable.JourneyCourseFragment_stopCollapseServedTransition, R.layout.journey_course_item_vertical_collapsed_served);
    }

    private int setupViewId(TypedArray a, @StyleableRes int resourceId, @LayoutRes int defaultLayout) {
        // Each attribute falls back to the given vertical layout. In horizontal orientation, every
        // role falls back to the single horizontal item layout instead.
        return a.getResourceId(resourceId,
                orientation == LayoutOrientation.VERTICAL ? defaultLayout : R.layout.journey_course_stop_item_horizontal);
    }

    /**
     * Orientation of the layout
     */
    public enum LayoutOrientation {
        VERTICAL, HORIZONTAL
    }

    /**
     * The different collapse strategies available for the layout
     */
    public enum StopCollapseStrategy {
        /**
         * These values must match the order of the XML enum, because onInflate picks a strategy by
         * its position in values().
         */
        NEVER(0),
        SPECIAL_AND_LAST(1),
        FIRST_LAST_AND_SPECIALS(2),
        ONE_IMPORTANT_FIRST_LAST(3),
        FIRST_LAST_PLANNED_AND_CURRENT(4);

        /**
         * Value of the strategy
         */
        private final int value;

        /**
         * Constructor
         *
         * @param value value of the strategy
         */
        StopCollapseStrategy(int value) {
            this.value = value;
        }

        /**
         * Getter
         * @return value of the strategy
         */
        public int getValue() {
            return value;
        }
    }
}
