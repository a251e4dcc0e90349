/*
 * Supplies the stop-selection pages of a tabbed pager. With hasAllStopsTab there are two tabs, all
 * stops and favourite stops; otherwise a single favourites tab that also covers zones. The titles
 * array built in the constructor fixes both the page count and the tab labels. Every
 * StopSelectionFragment handed to the pager gets a back-reference to this adapter in getItem and
 * instantiateItem, and loses it in destroyItem. setPrimaryItem keeps track of the view of the page
 * currently shown.
 */
package selection;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.stops.StopSelectionFragment;
import com.bratanix.android.bobapp.departurearrivalselection.presentation.display.DepartureOrArrivalSelectionFragment;
import project.AppSettings;

public final class DepartureOrArrivalPagerAdapter extends FragmentPagerAdapter {


    public DepartureOrArrivalSelectionFragment selectionFragment;


    /**
     * View of the fragment the pager last made primary; null when that object is not a Fragment or
     * its view does not exist yet.
     */
    public View currentView;

    /**
     * Its length is the page count, 2 with hasAllStopsTab and 1 without; getPageTitle indexes it
     * directly.
     */
    public final String[] titles;
    public final boolean hasAllStopsTab;
    public final AppSettings projectConfig;

    public DepartureOrArrivalPagerAdapter(@NonNull AppSettings projectConfig,
                                          @NonNull Context context,
                                          @NonNull FragmentManager fragmentManager,
                                          boolean hasAllStopsTab) {
        super(fragmentManager);
        this.projectConfig = projectConfig;

        this.hasAllStopsTab = hasAllStopsTab;
        if (hasAllStopsTab) {
            // The order of these titles matches positions 0 and 1 in getItem.
            this.titles =
                    new String[]{
                            context.getString(2131952184),
                            context.getString(2131952183)
                    };
        } else {
            this.titles =
                    new String[]{
                            context.getString(2131951849)
                    };
        }
    }

    @NonNull
    @Override
    public final Fragment getItem(int position) {
        final AppSettings config = projectConfig;
        // What position 0 shows depends on hasAllStopsTab; position 1 only exists when there are
        // two tabs.
        switch (position) {
            case 0: {
                if (hasAllStopsTab) {
                    final Bundle arguments = new Bundle();
                    // First of two tabs: every stop, favourites flag off and zones excluded.
                    arguments.putBoolean("ARG_ONLY_FAVOURITES", false);
                    arguments.putBoolean("ARG_FOR_STOP_AND_ZONES", false);
                    arguments.putString("ARG_PROJECT_ID", config.projectId);
                    StopSelectionFragment stopFragment =
                            StopSelectionFragment.newInstance(arguments);
                    stopFragment.host = DepartureOrArrivalPagerAdapter.this;
                    return stopFragment;
                } else {
                    final Bundle arguments = new Bundle();
                    // Only tab: favourites only, with zones included.
                    arguments.putBoolean("ARG_ONLY_FAVOURITES", true);
                    arguments.putBoolean("ARG_FOR_STOP_AND_ZONES", true);
                    arguments.putString("ARG_PROJECT_ID", config.projectId);
                    StopSelectionFragment stopFragment =
                            StopSelectionFragment.newInstance(arguments);
                    stopFragment.host = DepartureOrArrivalPagerAdapter.this;
                    return stopFragment;
                }
            }
            case 1: {
                final Bundle arguments = new Bundle();
                // Second tab: favourites only, stops without zones.
                arguments.putBoolean("ARG_ONLY_FAVOURITES", true);
                arguments.putBoolean("ARG_FOR_STOP_AND_ZONES", false);
                arguments.putString("ARG_PROJECT_ID", config.projectId);
                StopSelectionFragment stopFragment =
                        StopSelectionFragment.newInstance(arguments);
                stopFragment.host = DepartureOrArrivalPagerAdapter.this;
                return stopFragment;
            }
            default:
                // getCount never exceeds 2, so this branch only supplies the required non-null
                // return.
                return new Fragment();
        }
    }

    @Override
    public final void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The superclass runs first so its own primary-item handling is done before the view is
        // read.
        super.setPrimaryItem(container, position, object);

        final View view;
        if (object instanceof Fragment) {
            view = ((Fragment) object).getView();
        } else {
            view = null;
        }

        if (currentView != view) {
            currentView = view;
        }
    }

    @Override
    public final void destroyItem(@NonNull ViewGroup container, int position,
                            @NonNull Object object) {
        // Clearing host when a page is destroyed keeps that fragment from reaching the adapter
        // afterwards.
        if (object instanceof StopSelectionFragment) {
            ((StopSelectionFragment) object).host = null;
        }
        super.destroyItem(container, position, object);
    }

    @Nullable
    @Override
    public final CharSequence getPageTitle(int position) {
        // A position outside 0 to getCount() - 1 throws ArrayIndexOutOfBoundsException.
        return titles[position];
    }

    @Override
    public final int getCount() {
        return titles.length;
    }

    @NonNull
    @Override
    public final Object instantiateItem(@NonNull ViewGroup container, int position) {
        final Object object = super.instantiateItem(container, position);

        // FragmentPagerAdapter can hand back an existing fragment without calling getItem, so the
        // back-reference is set again here.
        if (object instanceof StopSelectionFragment) {
            ((StopSelectionFragment) object).host = DepartureOrArrivalPagerAdapter.this;
        }

        return object;
    }

}
