/*
 * Keeps the pager fragment's view model in step with the visible page. When a page is selected,
 * the booking at that position becomes the current booking id; the scroll callbacks do nothing.
 */
package app.bookingui;

import androidx.viewpager.widget.ViewPager;

import com.bratanix.android.bobapp.bookinglist.presentation.display.BookingListPagerFragment;

import pager.BookingPagerState;


public final class PagerPageListener implements ViewPager.OnPageChangeListener
{
    public final BookingListPagerFragment pagerFragment;

    public PagerPageListener(BookingListPagerFragment pagerFragment)
    {
        this.pagerFragment = pagerFragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
            int positionOffsetPixels)
    {
    }

    @Override
    public void onPageSelected(int position)
    {
        final BookingListPagerFragment fragment = this.pagerFragment;
        BookingPagerState viewModel = fragment.viewModel;
        // With no view model or no booking list yet, the selection is ignored; a position past the
        // end of the list also leaves the current id unchanged.
        if ((viewModel == null) || (viewModel.bookings == null)){
            return;
        }
        if (position < fragment.viewModel.bookings.size()) {
            BookingPagerState viewModel2 = fragment.viewModel;
            viewModel2.currentBookingId = viewModel2.bookings.get(position).bookingId;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) { }
}
