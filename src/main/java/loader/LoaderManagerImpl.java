/*
 * Loader manager that keeps its loaders in a LoaderViewModel fetched from the owner's
 * ViewModelStore, and describes itself and its owner for debugging output.
 */
package loader;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import java.io.PrintWriter;

import androidx.collection.SparseArrayCompat;

public final class LoaderManagerImpl extends LoaderManagers {

    public final LoaderViewModel loaderViewModel;
    public final Object owner;

    public LoaderManagerImpl(LifecycleOwner owner, ViewModelStore store) {
        this.owner = owner;
        // ViewModelProvider returns the instance already in the store when one exists, so managers
        // created for the same store share one loaders map; FACTORY builds it only the first time.
        this.loaderViewModel = (LoaderViewModel) new ViewModelProvider(store, LoaderViewModel.FACTORY).get(LoaderViewModel.class);
    }

    public final void dump(String prefix, PrintWriter writer) {
        SparseArrayCompat loaders = this.loaderViewModel.loaders;
        // An empty loader map prints nothing at all, not even the header.
        if (loaders.size() > 0) {
            writer.print(prefix);
            writer.println("Loaders:");
            if (loaders.size() > 0) {
                if (loaders.valueAt(0) != null) {
                    throw new ClassCastException();
                }

                writer.print(prefix);
                writer.print("  #");
                writer.print(loaders.keyAt(0));
                writer.print(": ");
                throw null;
            }
        }
    }

    @Override
    public final String toString() {
        // Produces text such as LoaderManager{1a2b3c in MainActivity{4d5e6f}}, with both hex
        // values taken from identity hash codes.
        StringBuilder builder = new StringBuilder(128).append("LoaderManager{")
                .append(Integer.toHexString(System.identityHashCode(this))).append(" in ");
        Object owner = this.owner;
        String simpleName = owner.getClass().getSimpleName();
        // Anonymous classes have an empty simple name, so the part after the last dot (char 46) is
        // used instead, e.g. com.example.Host$1 becomes Host$1. A name with no dot is kept whole.
        if (simpleName.length() <= 0) {
            simpleName = owner.getClass().getName();
            int lastIndexOf = simpleName.lastIndexOf(46);
            if (lastIndexOf > 0) {
                lastIndexOf++;
                simpleName = simpleName.substring(lastIndexOf);
            }
        }
        return builder.append(simpleName).append('{').append(Integer.toHexString(System.identityHashCode(owner)))
                .append("}}").toString();
    }
}
