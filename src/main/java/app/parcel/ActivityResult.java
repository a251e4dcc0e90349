/*
 * Carries a request code, a result code and an optional Intent across process boundaries as a
 * Parcelable. writeToParcel serializes the three fields as numbered entries inside a bracketing
 * header, and the shared CREATOR builds instances on the receiving side.
 */
package app.parcel;

import creator.ParcelCreatorFactory;

import parcelable.AbstractParcelable;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.session.CommonHelpers;

public final class ActivityResult extends AbstractParcelable {

    public static final Parcelable.Creator<ActivityResult> CREATOR = new ParcelCreatorFactory(20);

    public final int requestCode;
    public final int resultCode;
    public final Intent data;

    public ActivityResult(final int requestCode, final int resultCode, final Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public final void writeToParcel(final Parcel out, final int flags) {

        // The value returned by beginHeader must be handed to finishHeader after the last field to
        // close the bracketed body; fields are tagged 1 to 3 in declaration order.
        final int l = CommonHelpers.beginHeader(out, 20293);
        CommonHelpers.writeHeader(out, 1, 4);
        out.writeInt(this.requestCode);
        CommonHelpers.writeHeader(out, 2, 4);
        out.writeInt(this.resultCode);
        CommonHelpers.writeParcelable(out, 3, this.data, flags);
        CommonHelpers.finishHeader(out, l);
    }
}
