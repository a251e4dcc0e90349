package com.bratanix.android.common.ui.fragments.journeycourse;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BaseObservable;

import com.bratanix.android.common.BR;

import java.util.ArrayList;
import java.util.List;

/**
 * Model to populate the {@link JourneyCourseView}
 */
public class JourneyCourseViewVM<T, C>
        extends BaseObservable
{
    /**
     * Starts as an empty string, so callers see "" rather than null until a journey is set.
     */
    @Nullable private String journeyId = "";

    @NonNull private List<JourneyCourseStop<T, C>> stopsVM = new ArrayList<>();

    @Nullable
    public String getJourneyId()
    {
        return journeyId;
    }

    public List<JourneyCourseStop<T, C>> getStopsVM()
    {
        return stopsVM;
    }

    /**
     * Sets the currently displayed journey identifier.
     * @param journeyId The current journey's identifier
     */
    public void setJourneyId(@NonNull String journeyId)
    {
        this.journeyId = journeyId;
    }

    /**
     * Sets the list of stops to display; a null list is ignored
     * @param stops List of stops to display
     */
    public void setStopsVM(@Nullable List<JourneyCourseStop<T, C>> stops)
    {
        if (stops != null)
        {
            this.stopsVM = stops;
            // Only a non-null list replaces the current one and notifies the binding; a null
            // argument leaves the previous stops and fires no change.
            notifyPropertyChanged(BR.stopsVM);
        }
    }
}
