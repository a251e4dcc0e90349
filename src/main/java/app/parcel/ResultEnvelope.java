/*
 * Parcelable wrapper for a status code, a ParcelPayload and a ResultDetail. writeToParcel writes
 * the status as entry 1 and the two nested parcelables as entries 2 and 3, all between beginHeader
 * and finishHeader, and the shared CREATOR builds instances on the receiving side.
 */
package app.parcel;

import creator.ParcelCreatorFactory;

import result.ResultDetail;

import parcelable.AbstractParcelable;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.session.CommonHelpers;

import app.shared.ParcelPayload;

public final class ResultEnvelope extends AbstractParcelable {

    public static final Parcelable.Creator<ResultEnvelope> CREATOR = new ParcelCreatorFactory(22);

    public final int status;
    public final ParcelPayload payload;
    public final ResultDetail detail;

    public ResultEnvelope(int status, ParcelPayload payload, ResultDetail detail) {
        this.status = status;
        this.payload = payload;
        this.detail = detail;
    }

    @Override
    public final void writeToParcel(final Parcel out, final int flags) {

        final int l = CommonHelpers.beginHeader(out, 20293);
        CommonHelpers.writeHeader(out, 1, 4);
        out.writeInt(this.status);
        // Nested objects are written with the caller's flags passed through unchanged.
        CommonHelpers.writeParcelable(out, 2, this.payload, flags);
        CommonHelpers.writeParcelable(out, 3, this.detail, flags);
        CommonHelpers.finishHeader(out, l);
    }
}
