package loader;

import app.shared.AppUtils;

import androidx.lifecycle.S_2;

import q.l_2;

public class LoaderViewModel extends S_2 {

    // factory for this view model
    public static final AppUtils FACTORY = new AppUtils(19);

    public final l_2 loaders = new l_2();

    @Override
    public final void b() {

        l_2 loaders = this.loaders;
        // Any stored loader makes this throw, so clearing only completes when the map is empty.
        if (loaders.f() > 0) {
            loaders.g(0).getClass();
            throw new ClassCastException();
        }

        // clear the loader map
        int size = loaders.d;
        Object[] items = loaders.c;
        for (int i = 0; i < size; ++i) {
            items[i] = null;
        }
        // Nulling the slots and zeroing the count empties the map without reallocating its array.
        loaders.d = 0;
        loaders.a = false;
    }
}
