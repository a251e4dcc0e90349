/*
 * Saved state that carries, on top of its base state, a map from String keys to Bundles. It is
 * written to a Parcel as a count, then a key array, then a typed Bundle array, and the Parcel
 * constructor reads the same three items back in that order.
 */
package app.savedstate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import maps.IndexedArrayMap;

import state.ParcelCreator;
import state.SavedStateBase;

public final class ExtendableSavedState extends SavedStateBase {
    public final IndexedArrayMap states;

    public ExtendableSavedState(Parcelable parcelable) {
        super(parcelable);
        states = new IndexedArrayMap();
    }

    public ExtendableSavedState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
        // The read order must match writeToParcel exactly: size, keys, then Bundles, with keys[i]
        // pairing with values[i].
        int size = parcel.readInt();
        String[] keys = new String[size];
        parcel.readStringArray(keys);
        Bundle[] values = new Bundle[size];
        parcel.readTypedArray(values, Bundle.CREATOR);
        states = new IndexedArrayMap(size);
        for (int i = 0; i < size; i++) {
            states.put(keys[i], values[i]);
        }
    }

    @Override
    public String toString() {
        return "ExtendableSavedState{" + Integer.toHexString(System.identityHashCode(this)) + " states=" + states + "}";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        IndexedArrayMap states = this.states;
        int size = states.size;
        out.writeInt(size);
        String[] keys = new String[size];
        Bundle[] values = new Bundle[size];
        // Copies the map in index order so keys and values line up by position; the casts require
        // every key to be a String and every value a Bundle.
        for (int i = 0; i < size; i++) {
            keys[i] = (String) states.keyAt(i);
            values[i] = (Bundle) states.valueAt(i);
        }
        out.writeStringArray(keys);
        out.writeTypedArray(values, 0);
    }

    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new ParcelCreator(11);
}
