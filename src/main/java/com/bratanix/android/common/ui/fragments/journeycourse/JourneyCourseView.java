/*
 * Displays a journey's stops as a vertical or horizontal RecyclerView inside a FrameLayout, and
 * folds runs of stops into single collapsed rows when they do not fit the measured height. init
 * reads the XML attributes: orientation, collapse strategy, action-mode menu, colour, a drawable
 * and about thirty item layout IDs. It then inflates the binding and hands all of these to
 * JourneyCourseListAdapter. Sizing happens in stages. The root height is read on attach, or on a
 * later global layout pass. Then one sample item is inflated in a helper container to measure a
 * row. Only after that can buildListDisplayedItem turn stops into displayed items, so setStops
 * calls made earlier are stored and replayed once measurement finishes. Adapter clicks on single
 * stops go to the JourneyCourseEventListener, while clicks on collapsed rows expand them in place.
 */
package com.bratanix.android.common.ui.fragments.journeycourse;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratanix.android.common.R;
import com.bratanix.android.common.databinding.JourneyCourseLayoutBinding;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

//************************************************************************
public class JourneyCourseView
		extends FrameLayout
		implements JourneyCourseAdapterEventListener
{
	//************************************************************************

	public enum StopCollapseStrategy
	{
		/**
		 * init selects a constant by its position in values(), not by the value field, so the
		 * declaration order must match the integers used in XML. An index outside 0..4 makes that
		 * array lookup throw.
		 */
		NEVER( 0 ),
		SPECIAL_AND_LAST( 1 ),
		FIRST_LAST_AND_SPECIALS( 2 ),
		ONE_IMPORTANT_FIRST_LAST( 3 ),
		FIRST_LAST_PLANNED_AND_CURRENT( 4 );

		//************************************************************************

		private final int value;
		//************************************************************************

		StopCollapseStrategy( final int newValue )
		{
			value = newValue;
		}
		//************************************************************************

		public int getValue()
		{
			return value;
		}
	}

	//************************************************************************

	private static final String  TAG                          = "JourneyCourseView";
	private static final String  KEY_BACKUP_TOTAL_HEIGHT      = "KEY_BACKUP_TOTAL_HEIGHT";
	/**
	 * Inflated in setUpView and attached to this view; its root's measured height is the space
	 * available for the list.
	 */
	private JourneyCourseLayoutBinding binding;
	/**
	 * Replaced in init before any layout ID is read, because each layout default depends on it.
	 */
	private JourneyCourseFragment.LayoutOrientation _orientation   = JourneyCourseFragment.LayoutOrientation.VERTICAL;
	private StopCollapseStrategy _collapseStrategy = StopCollapseStrategy.NEVER;

	private RecyclerView                 _recyclerView;
	/**
	 * Hidden container used only to host one sample item while it is measured; emptied and set to
	 * GONE once a positive row height is known.
	 */
	private FrameLayout                  _heightComputeHelper;
	private JourneyCourseListAdapter _adapter;

	private int                          _actionModedStopColor;
	/**
	 * Holds -1 when the XML gives no menu, which is getResourceId's default.
	 */
	private int                          actionModeMenu = -1;
	/**
	 * Fallback for the list height in buildListDisplayedItem, used only when it is positive and
	 * _totalHeight is still zero or less.
	 */
	private int                          _backUpTotalHeight;
	private Drawable                     _secondImportantAlternativeImage;

	private int _stopLayoutFirstNonImpResId;
	private int _stopLayoutMiddleNonImpResId;
	private int _stopLayoutLastNonImpResId;
	private int _stopLayoutFirstCurrentResId;
	private int _stopLayoutMiddleCurrentResId;
	private int _stopLayoutLastCurrentResId;
	private int _stopLayoutFirstPlannedResId;
	private int _stopLayoutMiddlePlannedResId;
	private int _stopLayoutLastPlannedResId;
	private int _stopLayoutFirstMaskedResId;
	private int _stopLayoutMiddleMaskedResId;
	private int _stopLayoutLastMaskedResId;
	private int _stopLayoutFirstImpResId;
	private int _stopLayoutMiddleImpResId;
	private int _stopLayoutLastImpResId;
	private int _stopLayoutFirstNonImpServedResId;
	private int _stopLayoutMiddleNonImpServedResId;
	private int _stopLayoutLastNonImpServedResId;
	private int _stopLayoutFirstImpServedResId;
	private int _stopLayoutMiddleImpServedResId;
	private int _stopLayoutLastImpServedResId;
	private int _stopLayoutVehPosFirstNonImpResId;
	private int _stopLayoutVehPosMiddleNonImpResId;
	private int _stopLayoutVehPosLastNonImpResId;
	private int _stopLayoutVehPosFirstImpResId;
	private int _stopLayoutVehPosMiddleImpResId;
	private int _stopLayoutVehPosLastImpResId;
	/**
	 * Layouts for rows that stand for several folded stops; the served variant is chosen by the
	 * adapter.
	 */
	private int _stopLayoutCollapsedResId;
	private int _stopLayoutCollapsedServedResId;

	/**
	 * Measured height of the binding root; the numerator when slots are computed.
	 */
	private int           _totalHeight;
	/**
	 * Height of one measured row; -1 until onChildHeightLaidOut stores a positive value, so
	 * buildListDisplayedItem can tell measurement is pending.
	 */
	private int           _heightChild;

	/**
	 * Last list passed to setStops; kept so the list can be rebuilt after measurement or an
	 * expansion.
	 */
	private List<JourneyCourseStop> _stops;
	private View                            _helperChildHeightComputing;
	/**
	 * Collapsed rows the user has tapped. Their ranges stay expanded on every rebuild until
	 * resetCollapsedState clears the set.
	 */
	private Set<JourneyCourseDisplayedItem> _activeExpandedStops;
	private JourneyCourseEventListener _listener;

	/**
	 * When positive, stands in for the measured row height in slot computation, so the list can be
	 * built before the sample row is measured.
	 */
	private int preSetItemHeight;
	private boolean isCompactView = false;
	/**
	 * Number of rows that fit; -1 means not yet computed. Once set, it is reused unless compact
	 * mode or a refresh forces a recomputation.
	 */
	private int nbAvailableSlots = -1;

	private String journeyId;
	/**
	 * Registered in onAttachedToWindow when the root has no height yet; removed after the first
	 * positive height.
	 */
	private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListenerForAllAvailableHeight;
	/**
	 * Registered on the sample row in setupChildHeightComputing; removed once its height is
	 * positive.
	 */
	private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListenerForListItem;

	//************************************************************************

	public JourneyCourseView( Context context)
	{
		super(context);
		init(context,null);
	}
	//************************************************************************

	public JourneyCourseView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context, attrs);
	}
	//************************************************************************

	public JourneyCourseView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		init(context,attrs);
	}
	//************************************************************************

	private void init( final Context context, final AttributeSet attrs)
	{
		//
		// Reading the properties passed in xml
		//
		final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.JourneyCourseFragment);

		// Absent attribute defaults to 1 (vertical); 0 is horizontal, and any other value stops
		// construction.
		final int extractedOrientation = typedArray.getInt(R.styleable.JourneyCourseFragment_layoutOrientation, 1);
		if (extractedOrientation == 0)
		{
			_orientation = JourneyCourseFragment.LayoutOrientation.HORIZONTAL;
		}
		else if (extractedOrientation == 1)
		{
			_orientation = JourneyCourseFragment.LayoutOrientation.VERTICAL;
		}
		else
		{
			throw new IllegalStateException("The orientation can only be horizontal or vertical. No other value accepted!");
		}

		// Absent attribute gives index 0, which is NEVER.
		final int collapseStrategyIndex = typedArray.getInt( R.styleable.JourneyCourseFragment_collapseStopsStrategy , 0 );
		actionModeMenu = typedArray.getResourceId( R.styleable.JourneyCourseFragment_actionModeMenu , -1 );
		_collapseStrategy = JourneyCourseView.StopCollapseStrategy.values()[ collapseStrategyIndex ];

		// Must run after the orientation is set, since every fallback layout is chosen by
		// orientation.
		extractLayoutsFromConfiguration(typedArray);

		// Colors
		_actionModedStopColor = typedArray.getColor( R.styleable.JourneyCourseFragment_actionModedStopColor , Color.BLUE );
		// Null when the attribute is absent, in which case the arrival icon from the library
		// resources is used.
		_secondImportantAlternativeImage = typedArray.getDrawable( R.styleable.JourneyCourseFragment_secondImportantAlternativeImage);

		if ( _secondImportantAlternativeImage == null )
		{
			_secondImportantAlternativeImage = ContextCompat.getDrawable( context , R.drawable.common_ic_arrival );
		}

		// All attribute reads are done by now; the array must not be touched after recycling.
		typedArray.recycle();

		// -1 marks the row height as unmeasured. _totalHeight 0 makes buildListDisplayedItem look
		// for a fallback height.
		_heightChild           = -1;
		_totalHeight           = 0;
		_activeExpandedStops = new HashSet<>( );
		// Runs last because the adapter constructor consumes the layout IDs, colour, drawable and
		// menu read above.
		setUpView();
	}
	//************************************************************************

	private void extractLayoutsFromConfiguration( final TypedArray typedArray )
	{
		//
		// # Extracting the layout for the stops
		//

		_stopLayoutFirstNonImpResId = typedArray.getResourceId( R.styleable.JourneyCourseFragment_stopLayoutFirst, _orientation == JourneyCourseFragment.LayoutOrientation.VERTICAL ? R.layout.journey_course_item_vertical_first_nonimp : R.layout.journey_course_stop_item_horizontal );
		// Each layout ID comes from its XML attribute; when the attribute is missing, vertical
		// mode falls back to a bundled layout for that position and kind, while horizontal mode
		// uses the single horizontal item layout for every kind.
		_stopLayoutMiddleNonImpResId = typedArray.getResourceId( R.styleable.JourneyCourseFragment_stopLayoutMiddle, _orientation == JourneyCourseFragment.LayoutOrientation.VERTICAL ? R.layout.journey_course_item_vertical_middle_nonimp : R.layout.journey_course_stop_item_horizontal );
		_stopLayoutLastNonImpResId = typedArray.getResourceId( R.styleable.JourneyCourseFragment_stopLayoutLast, _orientation == JourneyCourseFragment.LayoutOrientation.VERTICAL ? R.layout.journey_course_item_vertical_last_nonimp : R.layout.journey_course_stop_item_horizontal );
		// Current, planned and masked stops have no dedicated defaults and reuse the non-important
		// first, middle and last layouts.
		_stopLayoutFirstCurrentResId = typedArray.getResourceId( R.styleable.JourneyCourseFragment_stopCurrentLayoutFirst, _orientation == JourneyCourseFragment.LayoutOrientation.VERTICAL ? R.layout.journey_course_item_vertical_first_nonimp : R.layout.journey_course_stop_item_horizontal );
		_stopLayoutMiddleCurrentResId = typedArray.getResourceId( R.styleable.JourneyCourseFragment_stopCurrentLayoutMiddle, _orientation == JourneyCourseFragment.LayoutOrientation.VERTICAL ? R.layout.journey_course_item_vertical_middle_nonimp : R.layout.journey_course_stop_item_horizontal );
		_stopLayoutLastCurrentResId = typedArray.getResourceId( R.styleable.JourneyCourseFragment_stopCurrentLayoutLast, _orientation == JourneyCourseFragment.LayoutOrientation.VERTICAL ? R.layout.journey_course_item_vertical_last_nonimp : R.layout.journey_course_stop_item_horizontal );
		_stopLayoutFirstPlannedResId = typedArray.getResourceId( R.styleable.JourneyCourseFragment_stopPlannedLayoutFirst, _orientation == JourneyCourseFragment.LayoutOrientation.VERTICAL ? R.layout.journey_course_item_vertical_first_nonimp : R.layout.journey_course_stop_item_horizontal );
		_stopLayoutMiddlePlannedResId = typedArray.getResourceId( R.styleable.JourneyCourseFragment_stopPlannedLayoutMiddle, _orientation == JourneyCourseFragment.LayoutOrientation.VERTICAL ? R.layout.journey_course_item_vertical_middle_nonimp : R.layout.journey_course_stop_item_horizontal );
		_stopLayoutLastPlannedResId = typedArray.getResourceId( R.styleable.JourneyCourseFragment_stopPlannedLayoutLast, _orientation == JourneyCourseFragment.LayoutOrientation.VERTICAL ? R.layout.journey_course_item_vertical_last_nonimp : R.layout.journey_course_stop_item_horizontal );
		_stopLayoutFirstMaskedResId = typedArray.getResourceId( R.styleable.JourneyCourseFragment_stopMaskedLayoutFirst, _orientation == JourneyCourseFragment.LayoutOrientation.VERTICAL ? R.layout.journey_course_item_vertical_first_nonimp : R.layout.journey_course_stop_item_horizontal );
		_stopLayoutMiddleMaskedResId = typedArray.getResourceId( R.styleable.JourneyCourseFragment_stopMaskedLayoutMiddle, _orientation == JourneyCourseFragment.LayoutOrientation.VERTICAL ? R.layout.journey_course_item_vertical_middle_nonimp : R.layout.journey_course_stop_item_horizontal );
		_stopLayoutLastMaskedResId = typedArray.getResourceId( R.styleable.JourneyCourseFragment_stopMaskedLayoutLast, _orientation == JourneyCourseFragment.LayoutOrientation.VERTICAL ? R.layout.journey_course_item_vertical_last_nonimp : R.layout.journey_course_stop_item_horizontal );
		_stopLayoutFirstImpResId = typedArray.getResourceId( R.styleable.JourneyCourseFragment_stopImportantLayoutFirst, _orientation == JourneyCourseFragment.LayoutOrientation.VERTICAL ? R.layout.journey_course_item_vertical_first_imp : R.layout.journey_course_stop_item_horizontal );
		_stopLayoutMiddleImpResId = typedArray.getResourceId( R.styleable.JourneyCourseFragment_stopImportantLayoutMiddle, _orientation == JourneyCourseFragment.LayoutOrientation.VERTICAL ? R.layout.journey_course_item_vertical_middle_imp : R.layout.journey_course_stop_item_horizontal );
		_stopLayoutLastImpResId = typedArray.getResourceId( R.styleable.JourneyCourseFragment_stopImportantLayoutLast, _orientation == JourneyCourseFragment.LayoutOrientation.VERTICAL ? R.layout.journey_course_item_vertical_last_imp : R.layout.journey_course_stop_item_horizontal );

		// For served
		_stopLayoutFirstNonImpServedResId = typedArray.getResourceId( R.styleable.JourneyCourseFragment_stopLayoutFirstServed, _orientation == JourneyCourseFragment.LayoutOrientation.VERTICAL ? R.layout.journey_course_item_vertical_first_nonimp : R.layout.journey_course_stop_item_horizontal );
		// Served defaults differ from the plain ones only for middle and last rows; the first
		// served row falls back to the ordinary non-important first layout.
		_stopLayoutMiddleNonImpServedResId = typedArray.getResourceId( R.styleable.JourneyCourseFragment_stopLayoutMiddleServed, _orientation == JourneyCourseFragment.LayoutOrientation.VERTICAL ? R.layout.journey_course_item_vertical_middle_nonimp_served : R.layout.journey_course_stop_item_horizontal );
		_stopLayoutLastNonImpServedResId = typedArray.getResourceId( R.styleable.JourneyCourseFragment_stopLayoutLastServed, _orientation == JourneyCourseFragment.LayoutOrientation.VERTICAL ? R.layout.journey_course_item_vertical_last_nonimp_served : R.layout.journey_course_stop_item_horizontal );
		_stopLayoutFirstImpServedResId = typedArray.getResourceId( R.styleable.JourneyCourseFragment_stopImportantLayoutFirstServed, _orientation == JourneyCourseFragment.LayoutOrientation.VERTICAL ? R.layout.journey_course_item_vertical_first_imp_served : R.layout.journey_course_stop_item_horizontal );
		_stopLayoutMiddleImpServedResId = typedArray.getResourceId( R.styleable.JourneyCourseFragment_stopImportantLayoutMiddleServed, _orientation == JourneyCourseFragment.LayoutOrientation.VERTICAL ? R.layout.journey_course_item_vertical_middle_imp_served : R.layout.journey_course_stop_item_horizontal );
		_stopLayoutLastImpServedResId = typedArray.getResourceId( R.styleable.JourneyCourseFragment_stopImportantLayoutLastServed, _orientation == JourneyCourseFragment.LayoutOrientation.VERTICAL ? R.layout.journey_course_item_vertical_last_imp_served : R.layout.journey_course_stop_item_horizontal );

		// veh pos
		_stopLayoutVehPosFirstNonImpResId = typedArray.getResourceId( R.styleable.JourneyCourseFragment_stopVehPosLayoutFirst, _orientation == JourneyCourseFragment.LayoutOrientation.VERTICAL ? R.layout.journey_course_item_vertical_first_nonimp_veh_pos : R.layout.journey_course_stop_item_horizontal );
		// Defaults for rows showing the vehicle position, split into non-important and important
		// variants.
		_stopLayoutVehPosMiddleNonImpResId = typedArray.getResourceId( R.styleable.JourneyCourseFragment_stopVehPosLayoutMiddle, _orientation == JourneyCourseFragment.LayoutOrientation.VERTICAL ? R.layout.journey_course_item_vertical_middle_nonimp_veh_pos : R.layout.journey_course_stop_item_horizontal );
		_stopLayoutVehPosLastNonImpResId = typedArray.getResourceId( R.styleable.JourneyCourseFragment_stopVehPosLayoutLast, _orientation == JourneyCourseFragment.LayoutOrientation.VERTICAL ? R.layout.journey_course_item_vertical_last_nonimp_veh_pos : R.layout.journey_course_stop_item_horizontal );
		_stopLayoutVehPosFirstImpResId = typedArray.getResourceId( R.styleable.JourneyCourseFragment_stopImportantVehPosLayoutFirst, _orientation == JourneyCourseFragment.LayoutOrientation.VERTICAL ? R.layout.journey_course_item_vertical_first_imp_veh_pos : R.layout.journey_course_stop_item_horizontal );
		_stopLayoutVehPosMiddleImpResId = typedArray.getResourceId( R.styleable.JourneyCourseFragment_stopImportantVehPosLayoutMiddle, _orientation == JourneyCourseFragment.LayoutOrientation.VERTICAL ? R.layout.journey_course_item_vertical_middle_imp_veh_pos : R.layout.journey_course_stop_item_horizontal );
		_stopLayoutVehPosLastImpResId = typedArray.getResourceId( R.styleable.JourneyCourseFragment_stopImportantVehPosLayoutLast, _orientation == JourneyCourseFragment.LayoutOrientation.VERTICAL ? R.layout.journey_course_item_vertical_last_imp_veh_pos : R.layout.journey_course_stop_item_horizontal );

		// Collapsed layout
		_stopLayoutCollapsedResId = typedArray.getResourceId( R.styleable.JourneyCourseFragment_stopCollapseTransition, _orientation == JourneyCourseFragment.LayoutOrientation.VERTICAL ? R.layout.journey_course_item_vertical_collapsed : R.layout.journey_course_stop_item_horizontal );
		// Collapsed-row layouts; the served variant has its own default.
		_stopLayoutCollapsedServedResId = typedArray.getResourceId( R.styleable.JourneyCourseFragment_stopCollapseServedTransition, _orientation == JourneyCourseFragment.LayoutOrientation.VERTICAL ? R.layout.journey_course_item_vertical_collapsed_served : R.layout.journey_course_stop_item_horizontal );
	}
	//************************************************************************

	@Override
	public void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		// If layout has already given the root a height, measurement of a sample row can start at
		// once; otherwise a listener waits for a layout pass.
		if ( binding.getRoot().getMeasuredHeight() > 0 )
		{
			binding.getRoot().getMeasuredHeight();
			this._totalHeight = binding.getRoot().getMeasuredHeight();
			setupChildHeightComputing();
		}
		else
		{
			// The integer passed to the listener distinguishes this total-height listener (0) from
			// the row-height one (1) created in setupChildHeightComputing.
			globalLayoutListenerForAllAvailableHeight = new JourneyCourseGlobalLayoutListener(JourneyCourseView.this, 0);
			this._heightComputeHelper.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListenerForAllAvailableHeight);
		}

	}
	//************************************************************************

	private void setUpView( )
	{
		//
		// Defining the internal layout for this view
		//
		LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		// attachToRoot is true, so the inflated layout becomes a child of this FrameLayout.
		binding = JourneyCourseLayoutBinding.inflate( layoutInflater,  this ,true);

		//
		// Setting up the recycler stopView
		//
		setupRecyclerView( );
	}
	//************************************************************************

	private void setupChildHeightComputing()
	{
		//
		// If the user override the height of the item, once loaded, we don't need to calculate
		// the nb of items
		//
		if ( preSetItemHeight > 0 && _stops != null )
		{
			// With a preset row height, the stored stops can be laid out as soon as the total
			// height is known, without waiting for the sample row.
			setStops( _stops );
		}

		//
		// In this layout structure, we actually do not know how many items are displayed.
		//
		if ( this._helperChildHeightComputing == null )
		{
			// Inflated without attaching, using the first important layout; its height stands for
			// every row when slots are counted. The null check stops a second sample from being
			// created if this method runs again.
			this._helperChildHeightComputing = LayoutInflater.from( getContext() ).inflate( this._stopLayoutFirstImpResId, (ViewGroup) binding.getRoot(), false );
			// Listener 1 drives onChildHeightLaidOut.
			globalLayoutListenerForListItem = new JourneyCourseGlobalLayoutListener(JourneyCourseView.this, 1);
			this._helperChildHeightComputing.getViewTreeObserver().addOnGlobalLayoutListener( globalLayoutListenerForListItem );

			// Added to the helper container so it takes part in layout and gets measured.
			this._heightComputeHelper.addView( this._helperChildHeightComputing );

			if ( this._helperChildHeightComputing.getMeasuredHeight()> 0 || this._helperChildHeightComputing.getHeight() > 0 )
			{
				this._helperChildHeightComputing.getMeasuredHeight();
				this._helperChildHeightComputing.getHeight();
			}

			// Asks for a new layout pass so the sample row is measured and the global layout
			// listener fires.
			this._heightComputeHelper.requestLayout( );
			this._helperChildHeightComputing.forceLayout( );
		}

	}
	//************************************************************************

	private void setupRecyclerView( )
	{
		// Set up the recycleView
		this._recyclerView = binding.getRoot().findViewById( R.id.stop_list_view );
		// Container for the sample row used to measure item height.
		this._heightComputeHelper = binding.getRoot().findViewById( R.id.container_layout_height_helper );

		//
		// The layout manager
		//
		final LinearLayoutManager layoutManager = new LinearLayoutManager( getContext() );

		// Construct the data source and the adapter
		this._adapter = new JourneyCourseListAdapter(this, _orientation, _actionModedStopColor, actionModeMenu, _secondImportantAlternativeImage,
				_stopLayoutFirstNonImpResId, _stopLayoutMiddleNonImpResId, _stopLayoutLastNonImpResId,
				_stopLayoutFirstCurrentResId, _stopLayoutMiddleCurrentResId, _stopLayoutLastCurrentResId,
				_stopLayoutFirstPlannedResId, _stopLayoutMiddlePlannedResId, _stopLayoutLastPlannedResId,
				_stopLayoutFirstMaskedResId, _stopLayoutMiddleMaskedResId, _stopLayoutLastMaskedResId,
				_stopLayoutFirstImpResId, _stopLayoutMiddleImpResId, _stopLayoutLastImpResId,
				_stopLayoutFirstNonImpServedResId, _stopLayoutMiddleNonImpServedResId, _stopLayoutLastNonImpServedResId,
				_stopLayoutFirstImpServedResId, _stopLayoutMiddleImpServedResId, _stopLayoutLastImpServedResId,
				_stopLayoutVehPosFirstNonImpResId, _stopLayoutVehPosMiddleNonImpResId, _stopLayoutVehPosLastNonImpResId,
				_stopLayoutVehPosFirstImpResId, _stopLayoutVehPosMiddleImpResId, _stopLayoutVehPosLastImpResId,
				_stopLayoutCollapsedResId, _stopLayoutCollapsedServedResId);


		// The adapter receives the same orientation, so its row layouts and the scroll direction
		// agree.
		switch ( _orientation )
		{
			case VERTICAL:
				layoutManager.setOrientation( RecyclerView.VERTICAL );
				break;

			case HORIZONTAL:
				layoutManager.setOrientation( RecyclerView.HORIZONTAL );
				break;
		}

		// Attach the adapter to the recyclerview to populate items
		this._recyclerView.setLayoutManager( layoutManager );
		this._recyclerView.setAdapter( this._adapter );
	}
	//************************************************************************

	public JourneyCourseEventListener getGlobalLayoutListenerForListItem() {
		// Returns the event listener stored by setGlobalLayoutListenerForListItem.
		return _listener;
	}

	//************************************************************************

	@Override
	public boolean onActionModeMenuItemForStopSelected( MenuItem item , JourneyCourseDisplayedItem itemStop  )
	{
		// Only a row standing for exactly one stop is forwarded. Collapsed rows always return
		// false, leaving the menu item unhandled.
		boolean toReturn = false;
		if ( itemStop.getNbStopsRepresented() == 1 )
		{
			if ( this._listener != null )
			{
				toReturn = this._listener.onActionModeMenuItemForStopSelected( item , itemStop.getJourneyCourseStop() );
			}
		}
		return toReturn;
	}
	//************************************************************************

	@Override
	public void onStopClicked( int nbItem , JourneyCourseDisplayedItem itemStop )
	{
		// A single-stop row reports its stop to the listener. A collapsed row is expanded instead,
		// and the list is rebuilt.
		if ( itemStop.getNbStopsRepresented() == 1 )
		{
			if ( this._listener != null )
			{
				this._listener.onStopClicked( itemStop.getJourneyCourseStop() );
			}
		}
		else
		{
			// Add in the collection the range of stops to display
			this._activeExpandedStops.add( itemStop );

			// refreshSlots true recomputes the slot count from the current heights before the
			// expanded list is built.
			List<JourneyCourseDisplayedItem> newDisplayedItemList = buildListDisplayedItem(this._stops, true );
			this._adapter.setStops( newDisplayedItemList );
		}
	}
	//************************************************************************

	@Override
	public void onStopLongClicked( int nbItem , JourneyCourseDisplayedItem itemStop)
	{
		// Long clicks on collapsed rows are ignored.
		if ( itemStop.getNbStopsRepresented() == 1 )
		{
			if ( this._listener != null )
			{
				this._listener.onStopLongClicked( itemStop.getJourneyCourseStop() );
			}
		}
	}
	//************************************************************************

	public void resetCollapsedState()
	{
		// Drops every expansion and rebuilds with the cached slot count. This rebuild is not
		// guarded like setStops, so it should run only after heights are known.
		this._activeExpandedStops.clear();
		List<JourneyCourseDisplayedItem> newDisplayedItemList = buildListDisplayedItem(this._stops, false );
		this._adapter.setStops( newDisplayedItemList );
	}
	//************************************************************************

	public void setActionModeMenu( int menu )
	{
		// Stored for reference and pushed to the adapter, which is created in the constructor.
		this.actionModeMenu = menu;

		if ( this._adapter != null )
		{
			this._adapter.setActionModedMenuRes( menu );
		}
	}
	//************************************************************************

	public void setGlobalLayoutListenerForListItem(final JourneyCourseEventListener listener)
	{
		this._listener = listener;
	}
	//************************************************************************

	public void setIsCompactView(final boolean isCompactView)
	{
		// While true, every rebuild recomputes the slot count from the current heights instead of
		// reusing the first result.
		this.isCompactView = isCompactView;
	}
	//************************************************************************

	public void setPreSetItemHeight(final int preSetItemHeight)
	{
		// Only effective if set before measurement finishes; setupChildHeightComputing and
		// buildListDisplayedItem read it.
		this.preSetItemHeight = preSetItemHeight;
	}
	//************************************************************************

	public void setStops( List< JourneyCourseStop > stopsToDisplay )
	{
		// Null is rejected; an empty list is accepted and yields an empty display.
		if ( stopsToDisplay  == null )
		{
			throw new IllegalStateException("The list of stops cannot be null. Empty lists are accepted");
		}

		// Stored before building, so a build that fails for lack of heights can be replayed by
		// onChildHeightLaidOut or setupChildHeightComputing.
		this._stops = stopsToDisplay;

		if ( this._adapter != null )
		{
			// buildListDisplayedItem throws IllegalStateException while neither a row height nor a
			// preset height is known. In that case the adapter keeps its previous list.
			try
			{
				this._adapter.setStops( buildListDisplayedItem( stopsToDisplay, false )  );
				this.invalidate();
			}
			catch ( final IllegalStateException problemFiredFromInheritedClass )
			{
				// Heights are not known yet; the list is built again once they are computed
			}
		}
	}
	//************************************************************************

	public void setViewModel(final JourneyCourseViewVM viewModel)
	{
		// A null view model is ignored and leaves the current stops in place.
		if(viewModel != null)
		{
			// Stored here but not read elsewhere in this class.
			this.journeyId = viewModel.getJourneyId();
			setStops(viewModel.getStopsVM());
		}
	}
	//************************************************************************

	/**
	 * 	Build the list of stops to display according to stops count and available displayable space in view.
	 * @param allStops The complete list of stops coming from a journey
	 * @return The list to be displayed by the adapter
	 */
	private List< JourneyCourseDisplayedItem> buildListDisplayedItem( final List< JourneyCourseStop > allStops,  boolean refreshSlots )
	{
		List< JourneyCourseDisplayedItem > newListToDisplay = new ArrayList<>( );
		// Null or empty input returns an empty list before any height check, so it never throws.
		if ( allStops== null || allStops.isEmpty() )
		{
			return newListToDisplay;
		}

		// Slots are computed only on the first successful build and cached afterwards.
		if ( this.nbAvailableSlots <= -1 )
		{
			// The height of a child must be known to compute the slots
			if ( _heightChild <= 0 && preSetItemHeight<=0)
			{
				throw new IllegalStateException( "Height computing not ready yet" );
			}

			// Fallback order for a missing list height: the backup value if positive, then this
			// view's own measured height, which may still be 0 and then yields 0 slots.
			if ( this._totalHeight <= 0 )
			{
				if ( this._backUpTotalHeight > 0 )
				{
					this._totalHeight = this._backUpTotalHeight;
				}
				else
				{
					this._totalHeight = getMeasuredHeight();
				}
			}

			// Integer division drops the partial row: a 600 px list with 80 px rows gives 7 slots.
			// A measured row height wins over the preset one.
			this.nbAvailableSlots = this._totalHeight / ( _heightChild <=0 ? preSetItemHeight : _heightChild);

		}

		// Force to recompute slot if compact mode
		if (isCompactView)
		{
			// Compact mode recomputes on every build, so a changed _totalHeight takes effect.
			this.nbAvailableSlots = this._totalHeight / ( _heightChild <=0 ? preSetItemHeight : _heightChild);
		}

		// Force a redraw of the list
		if ( refreshSlots )
		{
			// Expansion clicks take this path, recomputing slots and asking for a redraw.
			this.nbAvailableSlots = this._totalHeight / ( _heightChild <=0 ? preSetItemHeight : _heightChild);
			this.invalidate();
		}

		// Creating the algorithm
		CollapseStrategyAlgorithm collapseAlgo;
		// NEVER and any unmatched value fall through to NeverCollapseStrategy.
		if ( this._collapseStrategy == JourneyCourseView.StopCollapseStrategy.FIRST_LAST_AND_SPECIALS )
		{
			collapseAlgo = new FirstLastAndSpecialStrategy( allStops, this.nbAvailableSlots );
		}
		else if ( this._collapseStrategy == JourneyCourseView.StopCollapseStrategy.SPECIAL_AND_LAST )
		{
			collapseAlgo = new SpecialAndLastStrategy( allStops, this.nbAvailableSlots );
		}
		else if ( this._collapseStrategy == JourneyCourseView.StopCollapseStrategy.ONE_IMPORTANT_FIRST_LAST )
		{
			collapseAlgo = new OneImportantFirstLastStrategy( allStops, this.nbAvailableSlots );
		}
		else if ( this._collapseStrategy == StopCollapseStrategy.FIRST_LAST_PLANNED_AND_CURRENT )
		{
			collapseAlgo = new FirstLastPlannedAndCurrentStrategy( allStops, this.nbAvailableSlots );
		}
		else
		{
			collapseAlgo = new NeverCollapseStrategy( allStops, this.nbAvailableSlots );
		}

		// Scans from the end to find the index of the last served stop; it stays -1 when no stop
		// is served.
		int indexDriven = -1;
		for( int i = allStops.size() - 1; i >= 0; i-- )
		{
			final JourneyCourseStop aStop = allStops.get( i );
			if ( aStop.isServed() )
			{
				indexDriven = i;
				break;
			}
		}
		// The map is keyed by index in the stop list, as the loops below read it, and it must be
		// mutable because expanded stops are added to it.
		final Map< Integer , JourneyCourseDisplayedItem > listStopsIndexedForDisplay = collapseAlgo.getIndexedVisibleItems( newListToDisplay );

		// Get the list of all stops that are part of the expansion
		for( final JourneyCourseDisplayedItem anActiveExpandedStop : this._activeExpandedStops )
		{
			// An expanded collapsed row covers indices from previous+1 up to but not including
			// next: previous 2 and next 6 add stops 3, 4 and 5 as single rows.
			int computedStart = anActiveExpandedStop.getIndexPreviousExpandedStop() + 1;
			int computedEnd = anActiveExpandedStop.getIndexNextExpandedStop();

			// -1 on either side means the range runs from the first stop or to the end of the
			// list.
			if ( anActiveExpandedStop.getIndexPreviousExpandedStop() == -1 )
			{
				computedStart = 0;
			}
			if ( anActiveExpandedStop.getIndexNextExpandedStop() == -1 )
			{
				computedEnd = this._stops.size(); // Interval with [start;end[
			}

			for( int j = computedStart; j < computedEnd; j++ )
			{
				if ( !listStopsIndexedForDisplay.containsKey( j ) )
				{
					// Clamps the index to the last stop in case an expansion end exceeds the list.
					int maxArrayBoundInJourney = Math.min( j, allStops.size()-1 );
					final JourneyCourseDisplayedItem missingStopToCollapse = new JourneyCourseDisplayedItem(this._stops.get( maxArrayBoundInJourney ), 1 );
					listStopsIndexedForDisplay.put( j , missingStopToCollapse );
				}
			}
		}

		//
		// Construct the displayed items from the index of collapsed items
		//
		JourneyCourseDisplayedItem startOfDisplayedRange = listStopsIndexedForDisplay.get(0);
		// Index of the last stop placed in the output; -1 until the first one is placed.
		int indexCurrentStopForDisplay = -1;

		for( int i = 0; i < this._stops.size(); i++ )
		{
			// Stops present in the map are emitted in order, preceded by a collapsed or single row
			// for any gap since the previous emitted stop.
			if ( listStopsIndexedForDisplay.containsKey( i ) )
			{
				final JourneyCourseDisplayedItem toAdd = listStopsIndexedForDisplay.get( i );

				if ( indexCurrentStopForDisplay < 0 )
				{
					if ( ! newListToDisplay.isEmpty() )
					{
					}
					else
					{
						// If the first collapsed items doesn't start at the start of the list
						if ( i != 0 )
						{
							// Leading gap: stops 0..i-1 become one row anchored on stop 0 and
							// counting i stops, with next index i so expanding it restores exactly
							// that range.
							JourneyCourseDisplayedItem newCollapsedItem = new JourneyCourseDisplayedItem(_stops.get( 0 ), i);
							newCollapsedItem.setIndexPreviousExpandedStop(-1);
							newCollapsedItem.setIndexNextExpandedStop( i );

							// For this leading row, any served stop in the journey is enough to
							// set the driven flag.
							if (indexDriven >= 0)
							{
								newCollapsedItem.setDriven(true);
							}

							newListToDisplay.add( newCollapsedItem );
						}
					}
				}
				else if ( i > indexCurrentStopForDisplay + 1 )
				{
					// A gap of exactly one stop is shown as that stop on its own rather than as a
					// collapsed item; it becomes the range start and is added to the list.
					if ( i == indexCurrentStopForDisplay + 2 )
					{
						 // A gap of exactly one stop: previous displayed index 4 and i 6 shows
						 // stop 5 as a normal single row.
						 startOfDisplayedRange = new JourneyCourseDisplayedItem(allStops.get(i - 1), 1 );

						// Set when the last served stop lies after the previously displayed stop.
						if( indexDriven > indexCurrentStopForDisplay )
						{
							startOfDisplayedRange.setDriven(true);
						}

						newListToDisplay.add( startOfDisplayedRange );
					}
					else
					{
						// Wider gap: previous displayed index 2 and i 7 give a row counting 4
						// stops (3..6), anchored on the stop of the preceding row. Its next index
						// is i+1, or i for the final stop, and the expansion loop skips the
						// already displayed i.
						startOfDisplayedRange = new JourneyCourseDisplayedItem(startOfDisplayedRange.getJourneyCourseStop(), i - indexCurrentStopForDisplay - 1 );
						startOfDisplayedRange.setIndexPreviousExpandedStop( indexCurrentStopForDisplay );
						startOfDisplayedRange.setIndexNextExpandedStop( i == this._stops.size() - 1 ? i : i + 1);

						if( indexDriven > indexCurrentStopForDisplay )
						{
							startOfDisplayedRange.setDriven(true);
						}

						newListToDisplay.add( startOfDisplayedRange );
					}
				}

				// Placed after any gap row so the output keeps journey order.
				newListToDisplay.add( toAdd );
				// Both trackers move to this stop so the next gap is measured and anchored from
				// here.
				indexCurrentStopForDisplay = i;
				startOfDisplayedRange = toAdd;
			}
			else
			{
				// Undisplayed stops in the middle are handled when the next displayed stop
				// appears. A trailing run is emitted only on reaching the last index.
				if ( i == this._stops.size() - 1 )
				{
					// Counts stops after the last displayed one: displayed index 5 in a 10-stop
					// list gives 4 (stops 6..9). If nothing was displayed, the count is the whole
					// list, anchored on stop 0 when no anchor exists.
					JourneyCourseDisplayedItem collapsedItem = new JourneyCourseDisplayedItem(startOfDisplayedRange != null? startOfDisplayedRange.getJourneyCourseStop() : _stops.get(0), i - indexCurrentStopForDisplay);
					collapsedItem.setIndexPreviousExpandedStop( indexCurrentStopForDisplay );
					// -1 marks the range as running to the end, which the expansion loop maps to
					// the list size.
					collapsedItem.setIndexNextExpandedStop( -1 );

					if( indexDriven > indexCurrentStopForDisplay )
					{
						collapsedItem.setDriven(true);
					}

					newListToDisplay.add( collapsedItem );
				}
			}
		}

		return newListToDisplay;
	}
	//************************************************************************

	public static void computeTotalHeight( final JourneyCourseView ref )
	{
		 // Public static entry points that let outside code reach the private layout handlers
		 // below.
		 ref.onTotalHeightLaidOut();
	}
	//************************************************************************

	public static void computeChildHeight( final JourneyCourseView ref )
	{
		ref.onChildHeightLaidOut();
	}
	//************************************************************************

	private void onTotalHeightLaidOut()
	{
		// Stored even when zero. Only a positive height removes the listener and moves on to
		// measuring a row, so a zero height waits for the next layout pass.
		final int heightAvailableForList = binding.getRoot().getMeasuredHeight();
		this._totalHeight = heightAvailableForList;

		if ( heightAvailableForList > 0 )
		{
			if ( this.globalLayoutListenerForAllAvailableHeight != null)
			{
				this._heightComputeHelper.getViewTreeObserver().removeOnGlobalLayoutListener( this.globalLayoutListenerForAllAvailableHeight);
			}
			// Total height is now known, so row measurement can start.
			setupChildHeightComputing();
		}

	}
	//************************************************************************

	private void onChildHeightLaidOut()
	{
		// Prefers the measured height and falls back to the layout params height. MATCH_PARENT and
		// WRAP_CONTENT are negative there, and a negative result counts as not ready.
		final int heightOfAChildInList = this._helperChildHeightComputing.getMeasuredHeight() > 0 ? this._helperChildHeightComputing.getMeasuredHeight() : this._helperChildHeightComputing.getLayoutParams() != null ? this._helperChildHeightComputing.getLayoutParams().height : 0;

		_heightChild = heightOfAChildInList;

		if ( heightOfAChildInList > 0 )
		{
			if ( this.globalLayoutListenerForListItem != null)
			{
				this._helperChildHeightComputing.getViewTreeObserver().removeOnGlobalLayoutListener( this.globalLayoutListenerForListItem );
			}
			// The sample row is no longer needed. GONE keeps the empty container from taking space
			// in the layout.
			this._heightComputeHelper.removeAllViews( );
			this._heightComputeHelper.setVisibility( View.GONE );

			if ( this._stops != null)
			{
				// Replays the stops stored by an earlier setStops, now that slots can be computed.
				setStops( this._stops );
			}
		}
	}
	//************************************************************************
}
