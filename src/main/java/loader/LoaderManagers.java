package loader;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.t_2;

public abstract class LoaderManagers {

    /**
     * The owner must also implement ViewModelStoreOwner; the cast fails at runtime otherwise.
     */
    public static LoaderManagerImpl create(t_2 owner) {
        return new LoaderManagerImpl(owner, ((ViewModelStoreOwner) owner).getViewModelStore());
    }
}
