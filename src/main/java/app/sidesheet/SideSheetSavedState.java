/*
 * Holds one int from a side sheet behavior across saved-state parcelling, layered on top of the
 * parent saved state.
 */
package app.sidesheet;

import savedstate.ParcelState;
import savedstate.StateCreator;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetSavedState extends ParcelState {
    public static final Parcelable.Creator<SideSheetSavedState> CREATOR = new StateCreator(10);
    public final int state;

    public SideSheetSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        // Must be read after super consumes the parent state, matching writeToParcel, which writes
        // the parent state first and this int last.
        this.state = source.readInt();
    }

    public SideSheetSavedState(AbsSavedState superState, SideSheetBehavior<?> behavior) {
        super(superState);
        this.state = behavior.h;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(this.state);
    }

}
