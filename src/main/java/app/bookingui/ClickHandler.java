/*
 * A single click listener serves three kinds of adapter rows, chosen by kind: 0 for booking cards,
 * 1 for project rows and any other value for stop rows. The owner adapter and the row's item are
 * cast according to kind, so kind must match the adapter and item the handler was created with.
 * Booking clicks go through each listener's BookingListPresenter. Project clicks store the chosen
 * project and navigate. Stop clicks go to the stop list adapter's listener.
 */
package app.bookingui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.stops.StopItemListener;
import app.stops.StopListAdapter;
import app.ui2.PresenterBase;
import app.ui2.PresenterDialogFragment;


import com.bratanix.android.bobapp.bookinglist.presentation.display.BookingListFragment;
import com.bratanix.android.bobapp.projectselection.presentation.display.ProjectSelectionFragment;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.bookinglist.BookingListPresenter;
import app.projectselection.ProjectSelectionPresenter;

import project.AppSettings;

import app.ui.util.ActivityUtils;

import booking.BookingEvent;
import bookingui.BookingItemListener;
import bookings.BookingItem;

import java.util.HashMap;
import java.util.HashSet;

public final class ClickHandler implements View.OnClickListener
{
    /**
     * The adapter that created this handler, cast to ItemsAdapter for kinds 0 and 1 and to
     * StopListAdapter otherwise.
     */
    public final RecyclerView.Adapter owner;
    /**
     * The bound row item: a BookingItem, AppSettings or BookingEvent depending on kind.
     */
    public final Object target;
    public final int kind;

    public ClickHandler(RecyclerView.Adapter owner,
            Object target, int kind)
    {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void onClick(View v)
    {
        switch (kind) {
            case 0: {
                // Each registered listener is treated as a BookingListFragment. Listeners without
                // a presenter are skipped, and only presenters attached to a view open the
                // booking.
                for (BookingItemListener listener :
                        (HashSet<BookingItemListener>) ((ItemsAdapter)owner).listeners) {
                    final PresenterBase presenter =
                            ((BookingListFragment)listener).presenter;
                    if (presenter == null) {
                        continue;
                    }
                    final BookingListPresenter p =
                            ((BookingListPresenter)presenter);
                    if (p.isAttached()) {
                        final String projectId =
                                p.project.projectId;
                        final String bookingId =
                                ((BookingItem)target).bookingId;
                        ((BookingListView)p.getView2()).openBooking(projectId, bookingId);
                    }
                }
                break;
            }
            case 1: {
                for (ProjectSelectionFragment listener :
                        (HashSet<ProjectSelectionFragment>) ((ItemsAdapter)owner).listeners) {
                    final PresenterBase presenter =
                            listener.presenter;
                    if (presenter == null) {
                        continue;
                    }
                    final ProjectSelectionPresenter p =
                            ((ProjectSelectionPresenter)presenter);
                    final AppSettings project =
                            ((AppSettings)target);
                    // The chosen project id is written to shared preferences before the attachment
                    // check, so the selection is stored even when the presenter has no view;
                    // apply() writes it asynchronously.
                    p.selectionTracker.context
                            .getSharedPreferences("PROJECT_MANAGEMENT_SHARED_PREFS_NAME", 0)
                            .edit()
                            .putString("KEY_PREFERENCES_ACTIVE_PROJECT_ID",
                                    project.projectId)
                            .apply();
                    if (p.isAttached()) {
                        final Fragment f = ((ProjectSelectionFragment)p.getView2());
                        // Navigation needs the fragment's root view to find its NavController;
                        // without that view a generic error is shown instead.
                        if (f.getView() != null) {
                            NavController c = Navigation.findNavController(f.getView());
                            String projectId = project.projectId;
                            {
                                HashMap _args = new HashMap();
                                // A project with a null id throws here before any navigation takes
                                // place.
                                if (projectId == null) {
                                    throw new IllegalArgumentException("Argument \"projectId\" is marked as non-null but was passed a null value.");
                                }
                                _args.put("projectId", projectId);
                                Bundle _outState = new Bundle();
                                if (_args.containsKey("projectId")) {
                                    String projectId1 = (String)_args.get("projectId");
                                    _outState.putString("projectId", projectId1);
                                }
                                // The destination receives the id under the "projectId" key, the
                                // same key the argument classes' fromBundle methods require.
                                c.navigate(2131296346, _outState, null);
                            }
                        } else {
                            ActivityUtils.showGenericError(f.getActivity());
                        }
                    }
                }
                break;
            }
            default: {
                final StopListAdapter adapter = ((StopListAdapter)owner);
                final PresenterDialogFragment listener = adapter.listener;
                // Clicks are ignored while the adapter has no listener or is in favorite edit
                // mode.
                if ((listener == null) || (adapter.favoriteEditMode)){
                    return;
                }
                final BookingEvent stop = ((BookingEvent)target);
                // Events of type 1 are selected; any other type opens the stop's info instead.
                if (stop.type == 1) {
                    ((StopItemListener)listener).onStopSelected(stop);
                } else {
                    ((StopItemListener)listener).onStopInfo(stop);
                }
                break;
            }
        }
    }
}
