/*
 * Holds one value in a volatile field, storing null as the marker b so that load can return null.
 * A version counter, updated under the object's lock, is even when no store is running and odd
 * while one is. Example: at version 4, store A sets 5. A store B arriving meanwhile sees 5, sets 7
 * and returns. A's loop then finds 7 instead of 5, adopts it, and on the next pass sets 8.
 */
package buffer;

import com.google.gson.internal.f_2;

import s4.e_2;

public final class VersionedValue extends E4.a_2 {
    public int version;
    private volatile Object _state;

    public VersionedValue(Object obj) {
        this._state = obj;
    }

    public final Object load() {
        f_2 nullMarker = b;
        Object obj = this._state;
        if (obj == nullMarker) {
            obj = null;
        }
        return obj;
    }

    public final void store(Cloneable newState) {
        Object value = newState;
        if (newState == null) {
            value = b;
        }
        int sequence;
        synchronized (this) {
            if (e_2.a(this._state, value)) {
                return;
            }
            this._state = value;
            int current = this.version;
            if ((current & 1) != 0) {
                // an odd version means an update is already in progress
                sequence = current + 2;
                this.version = sequence;
                return;
            } else {
                sequence = current + 1;
                this.version = sequence;
            }
        }
        while (true) {
            synchronized (this) {
                int latest = this.version;
                if (latest == sequence) {
                    this.version = sequence + 1;
                    return;
                }
                sequence = latest;
            }
        }
    }
}
