/*
 * A Parcelable state holder whose writeToParcel writes page index, flags, two count-prefixed int
 * arrays, three booleans and a list in a fixed order, so any reader, such as the CREATOR, must
 * take them in that same order.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

@SuppressWarnings("rawtypes")
public final class SaveState
        implements Parcelable {

    public static final Parcelable.Creator<SaveState> CREATOR = new ParcelFactory(10);
    public int bCount;
    public int[] aValues;
    public int flags;
    public int aCount;
    public int pageIndex;
    public int[] bValues;
    public List entries;
    public boolean flagA;
    public boolean flagB;
    public boolean flagC;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.pageIndex);
        parcel.writeInt(this.flags);
        parcel.writeInt(this.aCount);
        // An array is written only when its count is positive, so a zero count means no array
        // follows.
        if (this.aCount > 0) {
            parcel.writeIntArray(this.aValues);
        }
        parcel.writeInt(this.bCount);
        if (this.bCount > 0) {
            parcel.writeIntArray(this.bValues);
        }
        parcel.writeInt(this.flagA ? 1 : 0);
        parcel.writeInt(this.flagB ? 1 : 0);
        parcel.writeInt(this.flagC ? 1 : 0);
        parcel.writeList(this.entries);
    }
}
