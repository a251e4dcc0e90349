/*
 * Backs a ViewPager with two parallel lists: item objects and the page views that show their
 * representation. Every add or reset changes both lists at the same index, so position n in the
 * pager is always item n. Pages can be added at either end, or rebuilt from the data adapter's
 * default items.
 */
package com.bratanix.android.common.ui.view.horizontalitemscroller;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

class HorizontalItemPagerAdapter extends PagerAdapter
{
    private final List<HorizontalItemPage>                                  views      = new ArrayList<>();
    private final List<Item<?>>                                             items      = new ArrayList<>();
    private HorizontalItemScrollerDataAdapter dataAdapter;

    public void addNextItem(final Context context, final Item item){
        final HorizontalItemPage view = new HorizontalItemPage(context);
        view.setText(item.getRepresentation());
        items.add(item);
        views.add(view);
        notifyDataSetChanged();
    }

    /**
     * Inserting at index 0 shifts every existing item and view up by one; getItemPosition reports
     * the new indices so the pager relocates them.
     */
    public void addPreviousItem(final Context context, final Item item){
        final HorizontalItemPage view = new HorizontalItemPage(context);
        view.setText(item.getRepresentation());
        items.add(0, item);
        views.add(0, view);
        notifyDataSetChanged();
    }

    /**
     * add default items to the set. Note that this clears the items that are already added and creates new set of items
     * @param context
     * @return the number of pages created
     */
    public int createDefaultItems(Context context){
        // Both lists are cleared first; with no data adapter set, the pager is left with zero
        // pages and this returns 0.
        views.clear();
        items.clear();
        if(dataAdapter != null) items.addAll(dataAdapter.getDefaultItems(context));
        for(Item item : items){
            HorizontalItemPage page = new HorizontalItemPage(context);
            page.setText(item.getRepresentation());
            views.add(page);
        }

        notifyDataSetChanged();
        return views.size();
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object)
    {
        container.removeView((HorizontalItemPage) object);
    }

    @Override
    public int getCount()
    {
        return views.size();
    }

    public Item getItem(int index)
    {
        // An index at or past the end yields null rather than an exception; a negative index still
        // throws.
        if(items.size() <= index) return null;
        return items.get(index);
    }

    @Override
    public int getItemPosition(final Object object)
    {
        // Returning the view's current index lets the pager move pages after an insert at the
        // front. For example, a page at 0 becomes 1 after addPreviousItem. A view no longer in the
        // list returns -2, PagerAdapter.POSITION_NONE, so the pager drops it.
        int _index = views.indexOf(object);
        if(_index == -1) _index = -2;
        return _index;
    }

    /**
     * The live list is returned, so changing it directly would leave views out of step with items.
     */
    public List<Item<?>> getItems()
    {
        return items;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position)
    {
        // Views are built ahead of time and only attached here; destroyItem detaches them without
        // discarding them, so the same instance is reused.
        HorizontalItemPage view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(final View view, final Object o)
    {
        return view == o;
    }

    public void setDataAdapter(final HorizontalItemScrollerDataAdapter dataAdapter)
    {
        this.dataAdapter = dataAdapter;
    }

    public Item getItemAt(int position)
    {
        if(position >= items.size()) return null;

        return items.get(position);
    }
}
