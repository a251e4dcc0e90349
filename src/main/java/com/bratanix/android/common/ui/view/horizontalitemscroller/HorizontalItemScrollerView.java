/*
 * Shows a horizontally swipeable row of items in a ViewPager, with two chevron buttons that step
 * one page left or right. A data adapter supplies the items: once one is set, a default batch is
 * created, the middle page is selected, and a page-change listener grows the list lazily. It
 * appends an item when the user passes the furthest page reached, and prepends one when going
 * before the earliest. A selection that differs from the last page also reports the current item
 * to the data adapter. Page indexes are kept in three fields that must all shift whenever an item
 * is prepended.
 */
package com.bratanix.android.common.ui.view.horizontalitemscroller;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.viewpager.widget.ViewPager;

import com.bratanix.android.common.R;
import com.bratanix.android.common.ui.view.tpdatetimepicker.HorizontalDateScrollerDataAdapter;

import java.util.List;

public class HorizontalItemScrollerView extends FrameLayout {
    private static final String TAG = "HorizontalItemScrollerView";
    private ViewPager horizontalItemViewPager;
    private HorizontalItemPagerAdapter horizontalItemPagerAdapter;
    private HorizontalItemScrollerDataAdapter dataAdapter;
    /**
     * Page selected before the current change; it stays -1 until initializeAdapter sets it, and
     * while it is -1 the page listener ignores every selection.
     */
    private int lastPage = -1;
    /**
     * greatestPage and lowestPage bound the pages visited since the last initialization; crossing
     * either bound is what triggers loading another item.
     */
    private int greatestPage = -1;
    private int lowestPage = -1;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public HorizontalItemScrollerView(Context context) {
        super(context);
        init();
    }

    public HorizontalItemScrollerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HorizontalItemScrollerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public HorizontalItemScrollerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void initializeAdapter() {

        horizontalItemPagerAdapter.setDataAdapter(dataAdapter);
        int numberOfItems = horizontalItemPagerAdapter.createDefaultItems(getContext());
        horizontalItemViewPager.setAdapter(horizontalItemPagerAdapter);
        // For 10 default items this gives 4; for 0 or 1 item it gives -1, which leaves lastPage at
        // -1 and so keeps the listener inactive.
        int centerIndex = numberOfItems / 2 - 1;
        lastPage=centerIndex;
        horizontalItemViewPager.setCurrentItem(lastPage);
        //since we just created the items, currently current item is also the max item
        greatestPage=lowestPage=lastPage;
        // Re-initializing would otherwise stack listeners and run the extension logic more than
        // once per swipe.
        if(pageChangeListener!=null){
            horizontalItemViewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                List<Item<?>> items = horizontalItemPagerAdapter.getItems();
                if(lastPage!=-1) {
                    if (position > lastPage) {
                        itemChanged();
                        //here we are going towards later items
                        if (position > greatestPage) {
                            greatestPage=position;
                            if(dataAdapter!=null){
                                // Only a page beyond the furthest one ever reached extends the
                                // list, so swiping back and forth inside the loaded range adds
                                // nothing.
                                if(dataAdapter.hasItemAfter(items.get(items.size()-1))){
                                    horizontalItemPagerAdapter.addNextItem(getContext(), dataAdapter.getItemAfter(items.get(items.size()-1)));
                                }
                            }
                        }

                    } else if (position < lastPage) {
                        itemChanged();
                        if(position<lowestPage){
                            if(dataAdapter!=null){
                                if(dataAdapter.hasItemBefore(items.get(0))){
                                    // Prepending shifts every existing page one index right, so
                                    // the selected position and all trackers move by one; e.g.
                                    // lowestPage 4, swipe to 3, item added at 0: the swiped-to
                                    // page is now 4, so position, lastPage and lowestPage become 4
                                    // and greatestPage grows by one.
                                    try {
                                        horizontalItemPagerAdapter.addPreviousItem(getContext(), dataAdapter.getItemBefore(items.get(0)));
                                        lastPage++;
                                        lowestPage=position;
                                        lowestPage++;
                                        greatestPage++;
                                        position++;
                                    } catch (HorizontalDateScrollerDataAdapter.NoItemBeforeException e) {
                                        // Returning here skips the lastPage update, so the next
                                        // selection is compared with the page before this one.
                                        Log.e(TAG, "onPageSelected: internal error should not happen", e);
                                        return;
                                    }
                                }
                            }

                        }
                    }
                    lastPage=position;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        horizontalItemViewPager.addOnPageChangeListener(pageChangeListener);
        // Both chevrons must exist in the inflated layout; they step the pager one page at a time,
        // and because the listener reacts to selection they also extend the list at its ends.
        ImageButton right = (ImageButton) findViewById(R.id.right_nav);
        ImageButton left = (ImageButton) findViewById(R.id.left_nav);
        if(right == null || left == null) {
            throw new IllegalArgumentException("The chevrons for changing the date are mandatory for usability reason!");
        }

        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (horizontalItemPagerAdapter != null) {
                    horizontalItemViewPager.setCurrentItem(horizontalItemViewPager.getCurrentItem() + 1);
                }
            }
        });
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (horizontalItemPagerAdapter != null) {
                    horizontalItemViewPager.setCurrentItem(horizontalItemViewPager.getCurrentItem() - 1);
                }
            }
        });
    }

    /**
     * Selects the middle page, based on the default item count, after initializeAdapter has
     * rebuilt the pager.
     */
    public void createDefaultItems(){
        int numberOfItems = horizontalItemPagerAdapter.createDefaultItems(getContext());
        initializeAdapter();

        int centerIndex = numberOfItems/2 -1;

        horizontalItemViewPager.setCurrentItem(centerIndex);
    }



    /**
     * Returns null until init has created the pager and its adapter.
     */
    public Item getSelectedItem(){
        if(horizontalItemPagerAdapter !=null && horizontalItemViewPager!=null){
            return horizontalItemPagerAdapter.getItemAt(horizontalItemViewPager.getCurrentItem());
        }
        else return null;
    }



    public void init(){
        // Pager and adapter are created here; when no data adapter is set yet, creating items is
        // left to setDataAdapter.
        inflate(getContext(), R.layout.horizontal_item_scroller,this);


        horizontalItemViewPager = (ViewPager) findViewById(R.id.item_scroller_view_page);
        horizontalItemPagerAdapter=new HorizontalItemPagerAdapter();
        if(dataAdapter!=null){
            initializeAdapter();
        }

    }

    /**
     * Reports the item on the pager's current page to the data adapter; the listener calls this
     * before updating its page bookkeeping.
     */
    public void itemChanged() {
        if(horizontalItemPagerAdapter!=null) {
            Item item = horizontalItemPagerAdapter.getItem(horizontalItemViewPager.getCurrentItem());
            if (item != null) {
                dataAdapter.notifyItemChanged(item);
            }
        }
    }

    /**
     * Each call rebuilds the default items, selects the middle page and resets the page trackers.
     */
    public void setDataAdapter(HorizontalItemScrollerDataAdapter dataAdapter) {
        this.dataAdapter = dataAdapter;
        initializeAdapter();
        if(horizontalItemPagerAdapter!=null){
            horizontalItemPagerAdapter.setDataAdapter(dataAdapter);
        }
    }
}
