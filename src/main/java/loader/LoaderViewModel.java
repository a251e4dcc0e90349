package loader;

import app.shared.AppUtils;

import androidx.lifecycle.ViewModel;

import androidx.collection.SparseArrayCompat;

public class LoaderViewModel extends ViewModel {

    // factory for this view model
    public static final AppUtils FACTORY = new AppUtils(19);

    public final SparseArrayCompat loaders = new SparseArrayCompat();

    @Override
    public final void onCleared() {

        SparseArrayCompat loaders = this.loaders;
        // Any stored loader makes this throw, so clearing only completes when the map is empty.
        if (loaders.size() > 0) {
            loaders.valueAt(0).getClass();
            throw new ClassCastException();
        }

        // clear the loader map
        // Nulling the slots and zeroing the count empties the map without reallocating its array.
        loaders.clear();
    }
}
