/*
 * Supplies the picker's tab pages, one per TabPages constant, and keeps the last date known for
 * each page index so it outlives pages being destroyed and re-created. Each page gets a
 * PageViewHelper wired to a PageEventListenerImpl bound to that page's index. Page events update
 * the stored date and go on to the single ViewPagerEventLister set by the owner. setCurrentDate
 * writes one date to every index and pushes it to the pages that are currently live.
 */
package com.bratanix.android.common.ui.view.tpdatetimepicker;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bratanix.android.common.ui.view.tpdatetimepicker.pages.TabPages;

import java.util.Date;

class ViewPagerAdapter extends PagerAdapter {

    /**
     * Keyed by page index and kept across destroyItem, unlike viewMap.
     */
    private final SparseArray<Date> currentDate;
    private final SparseArray<Date> minDateMap;
    private Context context;
    /**
     * Holds only live pages; entries are added in instantiateItem and removed in destroyItem.
     */
    private final SparseArray<PageViewHelper> viewMap;
    private ViewPagerEventLister listener;

    public ViewPagerAdapter(Context context) {
        this.context = context;
        currentDate = new SparseArray<Date>();
        minDateMap = new SparseArray<Date>();
        viewMap = new SparseArray<PageViewHelper>();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The helper's listener is detached before removal, so a destroyed page can no longer
        // write dates or forward events.
        if (viewMap.get(position) != null) {
            viewMap.get(position).setListener(null);
        }
        container.removeView((View) object);
        viewMap.remove(position);
    }

    @Override
    public int getCount() {
        return TabPages.values().length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        TabPages tabPage = TabPages.values()[position];
        return context.getString(tabPage.getTitleResId());
    }

    public Date getSelectedDate(int position) {
        if (currentDate.size() <= position) {
            return null;
        }
        return currentDate.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        TabPages customPagerEnum = TabPages.values()[position];
        // Inflated with attachToRoot false and added explicitly below, so the layout itself is the
        // returned key.
        ViewGroup layout = (ViewGroup) LayoutInflater.from(collection.getContext())
                .inflate(customPagerEnum.getLayoutResId(), collection, false);

        PageViewHelper pageViewHelper = new PageViewHelper(new PageEventListenerImpl(position), layout);
        viewMap.put(position, pageViewHelper);

        Date minDate = currentDate.get(position);
        Date datePickerStartDate = minDateMap.get(position);
        // A re-created page is restored to the last date stored for its index.
        if (currentDate.get(position) != null) {
            pageViewHelper.setCurrentDate(currentDate.get(position));
        }
        collection.addView(layout);
        return layout;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Matches because instantiateItem returns the page layout itself as its key object.
        return view == o;
    }

    public void setCurrentDate(Date currentDate) {
        // Fills every index, including pages not yet created, so a later instantiateItem picks the
        // date up.
        for (int i = 0; i < TabPages.values().length; i++) {
            this.currentDate.put(i, currentDate);
            if (viewMap.get(i) != null) {
                viewMap.get(i).setCurrentDate(currentDate);
            }
        }
    }

    public void setListener(ViewPagerEventLister listener) {
        this.listener = listener;
    }

    public class PageEventListenerImpl implements PageViewHelper.PageEventListener {
        private final int pageId;

        public PageEventListenerImpl(int pageId) {
            this.pageId = pageId;
        }

        @Override
        public void dateChanged(Date newDate) {
            // The date is stored under this page's index before the owner hears of it, so reading
            // the page's date during the callback already sees the new value.
            currentDate.put(pageId, newDate);
            if (listener != null) {
                listener.dateChanged(newDate);
            }
        }

        @Override
        public void dateRequested(Date min) {
            if (listener != null) {
                listener.dateRequested(min);
            }
        }
    }

    public interface ViewPagerEventLister {
        void dateChanged(Date newDate);

        void dateRequested(Date min);
    }


}
