/*
 * Groups DisposableResource objects so they can be disposed together, in one of two storage modes
 * chosen by kind: 0 keeps them in an open-addressing ObjectHashTable, and any other value keeps
 * them in a LinkedList. Every mutation takes the object's monitor, while a volatile disposed flag
 * gives a lock-free fast path; nothing in the class clears that flag once it is set. A resource
 * added after disposal is disposed at once instead of stored. dispose detaches the storage and
 * disposes its members outside the lock.
 */
package app.disposable;

import android.support.v4.media.session.CommonHelpers;

import errors.ErrorWrapper;

import hashing.ObjectHashTable;

import io.reactivex.rxjava3.exceptions.CompositeException;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class DisposableContainer implements DisposableResource {

    /**
     * Written only while holding the monitor; it is read unlocked first so that calls on a
     * disposed container return without locking.
     */
    public volatile boolean disposed;
    /**
     * Holds an ObjectHashTable when kind is 0 and a LinkedList otherwise; it stays null until the
     * first add and is reset to null by dispose.
     */
    public Object resources;
    public final int kind;

    public DisposableContainer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0:
                if (!this.disposed) {
                    ObjectHashTable objectHashTable;
                    List arrayList;
                    // The second check under the lock stops two racing dispose calls from both
                    // taking the resources; the winner detaches the storage, so later adds see the
                    // container as disposed and later removes find nothing.
                    synchronized (this) {
                        if (this.disposed) {
                            return;
                        }
                        disposed = true;
                        objectHashTable = (ObjectHashTable) this.resources;
                        arrayList = null;
                        this.resources = null;
                    }
                    // resources are disposed outside the lock
                    if (objectHashTable != null) {
                        // Scans the raw slot array; empty slots are null and fail the instanceof
                        // test, so only stored resources are disposed.
                        for (Object resource : (Object[]) objectHashTable.keys) {
                            if (resource instanceof DisposableResource) {
                                try {
                                    ((DisposableResource) resource).dispose();
                                } catch (Throwable error) {
                                    // Fatal errors propagate immediately; all others are collected
                                    // so that the remaining resources are still disposed before
                                    // anything is thrown.
                                    CommonHelpers.throwIfFatal(error);
                                    if (arrayList == null) {
                                        arrayList = new ArrayList();
                                    }
                                    arrayList.add(error);
                                }
                            }
                        }
                        // A single failure is rethrown through ErrorWrapper.wrap, while two or
                        // more are thrown together; for example, three failing members produce one
                        // CompositeException holding three errors.
                        if (arrayList != null) {
                            if (arrayList.size() == 1) {
                                throw ErrorWrapper.wrap((Throwable) arrayList.get(0));
                            }
                            throw new CompositeException(arrayList);
                        }
                    }
                }
                return;
            default:
                if (!this.disposed) {
                    List linkedList;
                    List arrayList;
                    synchronized (this) {
                        if (this.disposed) {
                            return;
                        }
                        disposed = true;
                        linkedList = (LinkedList) this.resources;
                        arrayList = null;
                        this.resources = null;
                    }
                    if (linkedList != null) {
                        // Members are disposed in insertion order, and a resource added twice is
                        // disposed twice because the list keeps duplicates.
                        for (Object resource : linkedList) {
                            try {
                                ((DisposableResource) resource).dispose();
                            } catch (Throwable error) {
                                CommonHelpers.throwIfFatal(error);
                                if (arrayList == null) {
                                    arrayList = new ArrayList();
                                }
                                arrayList.add(error);
                            }
                        }
                        if (arrayList != null) {
                            if (arrayList.size() == 1) {
                                throw ErrorWrapper.wrap((Throwable) arrayList.get(0));
                            }
                            throw new CompositeException(arrayList);
                        }
                    }
                }
                return;
        }
    }

    /**
     * Returns true when the resource is stored; on a disposed container it disposes the resource
     * immediately and returns false, so the resource is not left undisposed.
     */
    public final boolean add(DisposableResource disposableResource) {
        switch (this.kind) {
            case 0:
                if (!this.disposed) {
                    synchronized (this) {
                        if (!this.disposed) {
                            ObjectHashTable objectHashTable = (ObjectHashTable) this.resources;
                            if (objectHashTable == null) {
                                objectHashTable = new ObjectHashTable();
                                // With an expected size of 16, numberOfLeadingZeros(15) is 28, so
                                // capacity is 1 << 4 = 16, mask is 15 and maxSize is (int)(0.75 *
                                // 16) = 12.
                                int capacity = 1 << (32 - Integer.numberOfLeadingZeros(16 - 1));
                                objectHashTable.mask = capacity - 1;
                                objectHashTable.maxSize = (int) (0.75f * ((float) capacity));
                                objectHashTable.keys = new Object[capacity];
                                this.resources = objectHashTable;
                            }
                            objectHashTable.add(disposableResource);
                            return true;
                        }
                    }
                }
                // Reached both when the fast-path flag is already set and when the recheck under
                // the lock finds the container disposed.
                disposableResource.dispose();
                return false;
            default:
                if (!this.disposed) {
                    synchronized (this) {
                        if (!this.disposed) {
                            List linkedList = (LinkedList) this.resources;
                            if (linkedList == null) {
                                linkedList = new LinkedList();
                                this.resources = linkedList;
                            }
                            linkedList.add(disposableResource);
                            return true;
                        }
                    }
                }
                disposableResource.dispose();
                return false;
        }
    }

    /**
     * Removes without disposing; it returns false for a disposed or empty container and when the
     * resource is absent.
     */
    public final boolean remove(DisposableResource disposableResource) {
        switch (this.kind) {
            case 0:
                if (this.disposed) {
                    return false;
                }
                synchronized (this) {
                    boolean removed = false;
                    if (!this.disposed) {
                        ObjectHashTable objectHashTable = (ObjectHashTable) this.resources;
                        if (objectHashTable != null) {
                            Object[] keys = (Object[]) objectHashTable.keys;
                            int mask = objectHashTable.mask;
                            // Spreads the hash code by multiplying and then folding the upper 16
                            // bits into the lower ones, and masks the result to a slot; with mask
                            // 15, only the low four bits choose one of 16 slots.
                            int hash = disposableResource.hashCode() * -1640531527;
                            int index = (hash ^ hash >>> 16) & mask;
                            Object current = keys[index];
                            // linear probing until the resource or an empty slot is found
                            while (current != null) {
                                if (current.equals(disposableResource)) {
                                    // Matching uses equals rather than identity; the slot index,
                                    // mask and key array are passed to removeEntry for the
                                    // deletion.
                                    objectHashTable.removeEntry(index, mask, keys);
                                    removed = true;
                                    break;
                                }
                                // Masking wraps the probe from the last slot back to slot 0.
                                index = (index + 1) & mask;
                                current = keys[index];
                            }
                        }
                    }
                    return removed;
                }
            default:
                if (this.disposed) {
                    return false;
                }
                synchronized (this) {
                    if (this.disposed) {
                        return false;
                    }
                    LinkedList list = (LinkedList) this.resources;
                    // LinkedList.remove takes out only the first equal element, so one of two
                    // duplicate entries remains.
                    return list != null && list.remove(disposableResource);
                }
        }
    }

    /**
     * Disposes the resource only if this call removed it, so an absent resource, or any resource
     * once the container is disposed, is left untouched.
     */
    public final boolean removeAndDispose(DisposableResource disposableResource) {
        switch (this.kind) {
            case 0:
                if (remove(disposableResource)) {
                    disposableResource.dispose();
                    return true;
                }
                return false;
            default:
                if (remove(disposableResource)) {
                    disposableResource.dispose();
                    return true;
                }
                return false;
        }
    }

    @Override
    public final boolean isDisposed() {
        switch (this.kind) {
            case 0:
                return this.disposed;
            default:
                return this.disposed;
        }
    }
}
