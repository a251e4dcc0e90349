package com.bratanix.android.common.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.bratanix.android.common.R;

/**
 * Toolbar with two rows.<br/>
 * Uses a layout to do this.<br/>
 * <br/>
 */
public class TwoRowToolbar extends LinearLayout {

	private Toolbar primaryItemsToolbar;
	private Toolbar primaryToolbar;
	private Toolbar secondaryToolbar;
	private LinearLayout containerSecondaryToolbarView;

	public TwoRowToolbar(Context context) {
		super(context);
		init();
	}

	public TwoRowToolbar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public TwoRowToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public TwoRowToolbar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}

	public void setNavigationIcon(final int resId){
		primaryToolbar.setNavigationIcon(resId);
	}

	public void setNavigationIcon(final Drawable icon){
		primaryToolbar.setNavigationIcon(icon);
	}

	public void setSubtitle(final CharSequence subtitle){
		primaryToolbar.setSubtitle(subtitle);
	}

	public void setSubtitle(final int resId){
		primaryToolbar.setSubtitle(resId);
	}

	public void setTitle(final CharSequence title){
		primaryToolbar.setTitle(title);
	}

	public void setTitle(final int resId){
		primaryToolbar.setTitle(resId);
	}

	private void init(){
		this.setOrientation(VERTICAL);

		LayoutInflater.from(getContext()).inflate(com.bratanix.android.common.R.layout.tworow_toolbar, this);
		setupFirstRow();
		setupSecondRow();
	}

	private void setupFirstRow(){
		// The first row is a title toolbar plus a separate toolbar for actions; this toolbar sends
		// menu and listener calls on to the other toolbars.
		primaryToolbar = new Toolbar(getContext(), null){
			@Override
			public Menu getMenu(){
				return primaryItemsToolbar.getMenu();
			}

			@Override
			public int getMinimumHeight(){
				// Reports the current height as the minimum, so this toolbar does not grow to the
				// default action bar height.
				return getHeight();
			}

			@Override
			public void setOnMenuItemClickListener(final OnMenuItemClickListener listener){
				primaryItemsToolbar.setOnMenuItemClickListener(listener);
				// secondaryToolbar is still null while setupFirstRow runs; this is safe only
				// because it is called after setupSecondRow.
				secondaryToolbar.setOnMenuItemClickListener(listener);
			}
		};

		primaryItemsToolbar = new Toolbar(getContext(), null){
			// Shows this toolbar only when its menu has visible items
			private void checkVisibility(){
				// Uses super.getMenu(), because the overridden getMenu would post another check
				// each time it was called.
				if(super.getMenu().hasVisibleItems()){
					setVisibility(View.VISIBLE);
				}else{
					setVisibility(View.GONE);
				}
			}

			@Override
			public Menu getMenu(){
				// Visibility is checked later, after the caller has added or changed items on the
				// returned menu.
				post(new Runnable(){
					@Override
					public void run(){
						checkVisibility();
					}
				});

				return super.getMenu();
			}

			@Override
			public int getMinimumHeight(){
				return getHeight();
			}
		};
		primaryItemsToolbar.setContentInsetEndWithActions(0);
		primaryItemsToolbar.setContentInsetsAbsolute(0, 0);
		primaryItemsToolbar.setContentInsetStartWithNavigation(0);
		// Starts hidden until a menu with visible items shows up.
		primaryItemsToolbar.setVisibility(View.GONE);

		// The title toolbar gets weight 1 and takes the width left over after the actions toolbar
		// has wrapped its content.
		LayoutParams primaryToolbarLayoutParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
		LayoutParams primaryItemsToolbarLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		primaryItemsToolbarLayoutParams.gravity = Gravity.END;

		// These ids must exist in the tworow_toolbar layout; otherwise a null view makes init
		// fail.
		LinearLayout toolbarWrapper = (LinearLayout) findViewById(com.bratanix.android.common.R.id.primary_toobar_wrapper);
		toolbarWrapper.addView(primaryToolbar, primaryToolbarLayoutParams);
		toolbarWrapper.addView(primaryItemsToolbar, primaryItemsToolbarLayoutParams);
	}

	private void setupSecondRow(){
		secondaryToolbar = (Toolbar) findViewById(com.bratanix.android.common.R.id.secondary_items_toolbar);
	}

	/**
	 * @return returns the menu of the first row
	 */
	public Menu getPrimaryMenu(){
		return primaryItemsToolbar.getMenu();
	}

	/**
	 * @return returns the menu of the second row
	 */
	public Menu getSecondaryMenu(){
		return secondaryToolbar.getMenu();
	}

	/**
	 * @return returns the primary toolbar embedded within this toolbar
	 */
	public Toolbar getToolbar(){
		return primaryToolbar;
	}

	/**
	 * Sets the start inset of the first row
	 * 
	 * @param end
	 */
	public void setContentStartInsetWithNavigation(final int end){
		primaryToolbar.setContentInsetStartWithNavigation(end);
	}

	/**
	 * Sets the listener for clicks on the navigation icon
	 * 
	 * @param listener
	 */
	public void setNavigationOnClickListener(final OnClickListener listener){
		primaryToolbar.setNavigationOnClickListener(listener);
	}

	/**
	 * @param listener to perform on click action
	 */
	public void setOnMenuItemClickListener(final Toolbar.OnMenuItemClickListener listener){
		primaryItemsToolbar.setOnMenuItemClickListener(listener);
		secondaryToolbar.setOnMenuItemClickListener(listener);
	}

	/**
	 * Sets the menu for the first row
	 * 
	 * @param menuId
	 */
	public void setPrimaryActions(final int menuId){
		primaryItemsToolbar.inflateMenu(menuId);
	}

	/**
	 * Sets the background for the first row
	 * 
	 * @param background
	 */
	public void setPrimaryActionsBackground(final int background){
		primaryItemsToolbar.setBackgroundResource(background);
	}

	/**
	 * Adds a custom view to the first row
	 * 
	 * @param rowView
	 */
	public void setPrimaryRowView(final View rowView){
		primaryToolbar.addView(rowView);
	}

	/**
	 * Sets the menu in the second row
	 * 
	 * @param menuId
	 */
	public void setSecondaryActions(final int menuId){
		secondaryToolbar.inflateMenu(menuId);
	}

	/**
	 * Adds a secondary view to the second row
	 * 
	 * @param rowView
	 */
	public void setSecondaryRowView(final View rowView){
		// The container is created once and reused; each call replaces the view that was shown
		// before.
		if(containerSecondaryToolbarView != null){
			containerSecondaryToolbarView.removeAllViews();
		}else{
			containerSecondaryToolbarView = new LinearLayout(secondaryToolbar.getContext());
			containerSecondaryToolbarView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			containerSecondaryToolbarView.setOrientation(LinearLayout.HORIZONTAL);
			secondaryToolbar.addView(containerSecondaryToolbarView);
		}

		containerSecondaryToolbarView.addView(rowView);
	}

	/**
	 * Sets the visibility of the second row
	 * 
	 * @param visibility
	 */
	public void setSecondaryRowVisibility(final int visibility){
		secondaryToolbar.setVisibility(visibility);
	}

	/**
	 * Sets the toolbar background.
	 * 
	 * @param background
	 */
	public void setToolbarBackground(final int background){
		setBackgroundResource(background);
	}


}
