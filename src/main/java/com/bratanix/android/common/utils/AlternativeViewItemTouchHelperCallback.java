package com.bratanix.android.common.utils;

import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bratanix.android.common.R;

/**
 * This {@link androidx.recyclerview.widget.ItemTouchHelper.SimpleCallback} changes the views visible during the swipe of their item
 * inside a {@link androidx.recyclerview.widget.RecyclerView}.
 */
public class AlternativeViewItemTouchHelperCallback extends ItemTouchHelper.SimpleCallback {

	private static final String TAG = "AVITHC";

	/**
	 * Components that need to listen to when a view is swiped inside a {@link androidx.recyclerview.widget.RecyclerView}
	 * need to implement this interface and pass it to the constructor.
	 */
	public interface Callback {
		/**
		 * Called in order to populate the alternative view when changing this view.
		 * @param position The position of the item in the {@link androidx.recyclerview.widget.RecyclerView}'s adapter.
		 * @param alternativeView The alternative view to populate. The view should be inflated
		 * from the <code>altViewLayout</code> set when this class was instantiated.
		 * @see #AlternativeViewItemTouchHelperCallback(int, Callback) for more details on <code>altViewLayout</code> argument.
		 */
		void populateView(int position, View alternativeView);

		/**
		 * Called when the view changed.
		 * @param reset true if the view isn't swiped (swiping is finished);
		 *              false if the view is being swiped.
		 */
		void viewChanged(boolean reset);
	}

	/**
	 * The item view currently being swiped, if any.
	 */
	private View currentView;

	/**
	 * The layout resource id for the alternative view.
	 */
	private final int altViewLayout;

	/**
	 * Keep track of the registered callback.
	 */
	private final Callback callback;

	/**
	 * Creates a simple callback that will change the content of a
	 * {@link androidx.recyclerview.widget.RecyclerView.ViewHolder}'s view during a swipe.
	 * @param altViewLayout The layout resource id of the alternative view used for every {@link androidx.recyclerview.widget.RecyclerView.ViewHolder}
	 *                   processed by this helper.
	 * @param callback The callback that listens to the changes of state of this item view holder.
	 */
	public AlternativeViewItemTouchHelperCallback(int altViewLayout, Callback callback) {
		// No drag directions; swipe is only enabled towards START.
		super(0, ItemTouchHelper.START);
		this.callback = callback;
		this.altViewLayout = altViewLayout;
	}

	@Override
	public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
		// Not relevant. We are not moving...
		return false;
	}

	@Override
	public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
		// Nothing to do when an item is swiped.
	}

	@Override
	public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
		// The parent reset runs first; the code below then restores the child offsets used by this
		// class.
		super.clearView(recyclerView, viewHolder);

		View viewHolderView = viewHolder.itemView;

		if (viewHolderView instanceof FrameLayout) {
			FrameLayout mainLayout = (FrameLayout) viewHolderView;
			// Remove the alternative view unless a swipe is still tracked
			if (mainLayout.getChildCount() > 1 && currentView == null) {
				mainLayout.removeViewAt(1);
			}
			// Make sure the View is in the right position
			if (mainLayout.getChildCount() > 0) {
				// Child 0 is the default view; resetting it undoes the translation applied in
				// onChildDraw.
				mainLayout.getChildAt(0).setTranslationX(0f);
			}
		}
	}

	@Override
	public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
		super.onSelectedChanged(viewHolder, actionState);

		if ((viewHolder != null)) {
			switch (actionState) {
				case ItemTouchHelper.ACTION_STATE_IDLE:
					// Do nothing
					break;
				case ItemTouchHelper.ACTION_STATE_SWIPE:
					// Reacts on a first swipe or when another item starts swiping; currentView
					// keeps the first swiped item until the timer clears it.
					if (currentView == null || (currentView != viewHolder.itemView)) {
						if (currentView == null) {
							currentView = viewHolder.itemView;
						}
						// Mark that the RecyclerView is swiping.
						viewHolder.itemView.setTag(R.id.isSwiping, true);

						if (viewHolder.itemView instanceof FrameLayout) {
							// Add the alternative view at position 1 (on top of the default view) and populate it
							FrameLayout mainLayout = (FrameLayout) viewHolder.itemView;
							LayoutInflater inflater = LayoutInflater.from(mainLayout.getContext());

							// Inflated without attaching, so it can be inserted at index 1
							// explicitly.
							View alternateView = inflater.inflate(altViewLayout, mainLayout, false);

							// May already exist the first time we touch the item
							if (mainLayout.getChildCount() >  1) {
								mainLayout.removeViewAt(1);
							}

							mainLayout.addView(alternateView, 1);

							if (callback != null) {
								// The adapter position may be NO_POSITION if the item was removed
								// meanwhile.
								callback.populateView(viewHolder.getAdapterPosition(), alternateView);
								callback.viewChanged(false);
							}
						}
					}
					break;
				case ItemTouchHelper.ACTION_STATE_DRAG:
					// Currently not used
					break;
			}
		}
	}


	@Override
	public void onChildDraw(Canvas c, RecyclerView recyclerView,
	                        RecyclerView.ViewHolder viewHolder, float dX, float dY,
	                        int actionState, boolean isCurrentlyActive) {
		super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

		// Check if we are visually no longer swiping
		if ((dX == 0) && !isCurrentlyActive) {
			final RecyclerView.ViewHolder finalViewHolder = viewHolder;
			// Reset is delayed by 500 ms and runs on the UI thread, like the swipe that it resets.
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
				@Override
				public void run() {
					finalViewHolder.itemView.setTag(R.id.isSwiping, null);
					currentView = null;

					if (callback != null) {
						callback.viewChanged(true);
					}
				}
			}, 500);
		}

		View viewHolderView = viewHolder.itemView;

		if (viewHolderView instanceof FrameLayout) {
			// Keep the item view itself in place; its children are translated instead
			viewHolder.itemView.setTranslationX(0f);

			FrameLayout mainLayout = (FrameLayout) viewHolderView;
			// 1. First handle swipe to the left
			float swipeDx = Math.max(dX, -mainLayout.getWidth());
			mainLayout.getChildAt(0).setTranslationX(swipeDx);

			if (mainLayout.getChildCount() > 1) {
				// Place the alternative view right after the default view
				mainLayout.getChildAt(1).setTranslationX(mainLayout.getWidth() + swipeDx);
			}
		}

	}
}
