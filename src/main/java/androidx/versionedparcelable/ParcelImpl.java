package androidx.versionedparcelable;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable carrier for a versioned state: the state travels as one bundle, read back in the
 * order it was written, so ParcelFactory can rebuild it (its type 11).
 */
public class ParcelImpl implements Parcelable {
    /** The carried state, as read from the parcel. */
    public final Bundle state;

    public ParcelImpl(Parcel in) {
        this.state = in.readBundle(ParcelImpl.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(this.state);
    }
}
