/*
 * Parcels an activity result in a fixed order: the result code, then a 0 or 1 flag for whether an
 * intent follows, then the intent itself. createFromParcel reads back in exactly that order, so
 * writeToParcel and the creator must change together.
 */
package app.core;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The result an activity gave back (its result code and intent), kept until a callback is
 * registered for it.
 */
public final class StoredResult implements Parcelable {
    public static final Parcelable.Creator<StoredResult> CREATOR = new Parcelable.Creator<StoredResult>() {
        @Override
        public StoredResult createFromParcel(Parcel in) {
            int resultCode = in.readInt();
            // A 0 flag means no intent was written, so data becomes null instead of reading into
            // whatever follows in the parcel.
            Intent data = in.readInt() == 0 ? null : Intent.CREATOR.createFromParcel(in);
            return new StoredResult(data, resultCode);
        }

        @Override
        public StoredResult[] newArray(int size) {
            return new StoredResult[size];
        }
    };

    public final Intent data;
    public final int resultCode;

    public StoredResult(Intent data, int resultCode) {
        this.data = data;
        this.resultCode = resultCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.resultCode);
        // The flag is written even when data is null, so the reader always finds it after the
        // result code.
        dest.writeInt(this.data == null ? 0 : 1);
        if (this.data != null) {
            this.data.writeToParcel(dest, flags);
        }
    }

    @Override
    public String toString() {
        // A null data prints as "null" through string concatenation.
        return "ActivityResult{resultCode=" + this.resultCode + ", data=" + this.data + "}";
    }
}
