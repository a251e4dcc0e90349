package viewmodel;

import androidx.lifecycle.ViewModel;

import java.util.List;

/**
 * State of the departure or arrival search. mode 1 searches stops, mode 2 stops and zones; status
 * 1 is an empty query, 2 a query without match, 3 a search running, 4 results found, 5 an error.
 */
public final class SearchState extends ViewModel {
    public int mode;
    /**
     * Starts at 1, the empty query, before anything is typed.
     */
    public int status = 1;
    public boolean searchActive;
    public String query;
    public List items;
}
