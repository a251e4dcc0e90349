/*
 * Process-wide registry that finds androidx.startup Initializer classes named in a metadata Bundle
 * and runs them in dependency order. getInstance lazily builds one instance with double-checked
 * locking, and discoverInitializers collects the marked classes and then calls initialize for
 * each. initialize recursively creates dependencies before the class that needs them, using a set
 * of in-progress classes, shared across one discovery, to detect cycles. Each created result is
 * stored by class in initialized, so a later request returns that result without creating it
 * again.
 */
package app.init;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.Initializer;
import androidx.startup.StartupException;

import androidx.startup.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class StartupRegistry {
    /**
     * volatile lets the unlocked first check in getInstance see a fully constructed instance.
     */
    public static volatile StartupRegistry instance;
    public static final Object lock = new Object();
    public final Context appContext;
    public final HashSet pendingClasses;
    public final HashMap initialized;

    public StartupRegistry(Context context) {
        // Stores the application context rather than the passed one, and every create call
        // receives it.
        this.appContext = context.getApplicationContext();
        this.pendingClasses = new HashSet();
        this.initialized = new HashMap();
    }

    public static StartupRegistry getInstance(Context context) {
        // The unlocked check is the fast path, and the second check under lock stops two threads
        // from both constructing. Only the first caller's context is ever used.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new StartupRegistry(context);
                }
            }
        }
        return instance;
    }

    /**
     * A null bundle does nothing. A listed class that cannot be loaded ends as a StartupException,
     * and listed classes that are not Initializer are skipped.
     */
    public final void discoverInitializers(Bundle bundle) {
        String string = this.appContext.getString(R.string.androidx_startup);
        try {
            if (bundle != null) {
                // In-progress set shared by every initialize call of this discovery, so a cycle is
                // seen across the whole recursion.
                HashSet hashSet = new HashSet();
                Iterator it = bundle.keySet().iterator();
                HashSet hashSet2 = this.pendingClasses;
                // Metadata entries whose value matches the marker name initializer classes
                while (it.hasNext()) {
                    String str = (String) it.next();
                    // Entries whose value is not the marker string are ignored.
                    if (string.equals(bundle.getString(str, null))) {
                        Class<?> cls = Class.forName(str);
                        if (Initializer.class.isAssignableFrom(cls)) {
                            hashSet2.add(cls);
                        }
                    }
                }
                // All classes are collected before any runs, so iteration order does not matter:
                // dependencies are created by recursion regardless.
                Iterator it2 = hashSet2.iterator();
                while (it2.hasNext()) {
                    initialize((Class) it2.next(), hashSet);
                }
            }
        } catch (ClassNotFoundException e) {
            throw new StartupException(e);
        }
    }

    public final Object initialize(Class cls, HashSet hashSet) {
        boolean tracing = androidx.tracing.Trace.isEnabled();
        Object obj;
        try {
            if (tracing) {
                Trace.beginSection(cls.getSimpleName());
            }
            // Classes still in the set are being initialized further up the call chain
            if (hashSet.contains(cls)) {
                throw new IllegalStateException("Cannot initialize " + cls.getName() + ". Cycle detected.");
            }
            HashMap hashMap = this.initialized;
            if (!hashMap.containsKey(cls)) {
                // Marked before dependencies run. For A depending on B and B on A, initialize(A)
                // adds A and recurses into B, B recurses into A, finds A in the set and throws
                // IllegalStateException, which B's catch wraps in StartupException.
                hashSet.add(cls);
                try {
                    // Needs a public no-argument constructor, and any failure here is wrapped in
                    // StartupException.
                    Initializer startupInitializer = (Initializer) cls.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                    List dependencies = startupInitializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        Iterator it = dependencies.iterator();
                        while (it.hasNext()) {
                            Class cls2 = (Class) it.next();
                            if (!hashMap.containsKey(cls2)) {
                                initialize(cls2, hashSet);
                            }
                        }
                    }
                    obj = startupInitializer.create(this.appContext);
                    // Removed only after create succeeds, then cached so later requests skip
                    // creation.
                    hashSet.remove(cls);
                    hashMap.put(cls, obj);
                } catch (Throwable th) {
                    throw new StartupException(th);
                }
            } else {
                obj = hashMap.get(cls);
            }
        } catch (Throwable th2) {
            // Closes the trace section before the exception leaves, matching the one at the normal
            // exit.
            Trace.endSection();
            throw th2;
        }
        Trace.endSection();
        return obj;
    }
}
