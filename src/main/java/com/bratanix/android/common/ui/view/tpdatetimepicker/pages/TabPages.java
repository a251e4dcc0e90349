/*
 * Lists the date-time picker tabs, each pairing a title string resource with a layout resource;
 * both tabs share one layout and differ only in title.
 */
package com.bratanix.android.common.ui.view.tpdatetimepicker.pages;

import com.bratanix.android.common.R;

/**
 * Possible pages
 */
public enum TabPages {
	DEPARTURE(R.string.departure, R.layout.tab_datetimepicker_page),
	ARRIVAL(R.string.arrival, R.layout.tab_datetimepicker_page);

	private int mTitleResId;
	private int mLayoutResId;

	TabPages(int titleResId, int layoutResId) {
		mTitleResId = titleResId;
		mLayoutResId = layoutResId;
	}

	public int getLayoutResId() {
		return mLayoutResId;
	}

	public int getTitleResId() {
		return mTitleResId;
	}
}
