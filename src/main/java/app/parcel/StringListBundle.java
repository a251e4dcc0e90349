/*
 * Parcelable pairing a list of strings with a key string, written as two numbered entries inside
 * one bracketing header.
 */
package app.parcel;

import creator.ParcelCreatorFactory;

import parcelable.AbstractParcelable;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.session.CommonHelpers;

import java.util.ArrayList;

public final class StringListBundle extends AbstractParcelable {

    public static final Parcelable.Creator<StringListBundle> CREATOR = new ParcelCreatorFactory(21);

    public final ArrayList values;
    public final String key;

    public StringListBundle(ArrayList values, String key) {
        this.values = values;
        this.key = key;
    }

    @Override
    public final void writeToParcel(final Parcel out, final int flags) {

        final int i = CommonHelpers.beginHeader(out, 20293);

        final ArrayList values = this.values;
        // A null list writes no entry 1 at all rather than an empty one, so in that case the
        // parcel body carries only the key.
        if (values != null) {
            // A nested begin and finish pair brackets the string list as its own entry, tagged 1.
            final int i2 = CommonHelpers.beginHeader(out, 1);
            out.writeStringList(values);
            CommonHelpers.finishHeader(out, i2);
        }

        CommonHelpers.writeString(out, 2, this.key);
        CommonHelpers.finishHeader(out, i);
    }
}
