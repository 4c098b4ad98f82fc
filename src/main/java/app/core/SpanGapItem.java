/*
 * Parcelable record of a position, a gap direction, an unwanted-gap flag and an optional per-span
 * gap array.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class SpanGapItem implements Parcelable
{
    public static final Parcelable.Creator<SpanGapItem> CREATOR;
    public int gapDir;
    public boolean hasUnwantedGapAfter;
    public int position;
    public int[] gapPerSpan;
    
    @Override
    public final int describeContents() {
        return 0;
    }
    
    @Override
    public final String toString() {
        return "FullSpanItem{mPosition=" + this.position + ", mGapDir=" + this.gapDir + ", mHasUnwantedGapAfter=" + this.hasUnwantedGapAfter + ", mGapPerSpan=" + Arrays.toString(this.gapPerSpan) + "}";
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        parcel.writeInt(this.position);
        parcel.writeInt(this.gapDir);
        parcel.writeInt(this.hasUnwantedGapAfter ? 1 : 0);
        // Android's writeIntArray writes the array's length itself, so a non-empty array puts its
        // length in the parcel twice. A null array and an empty array both become a single 0 and
        // cannot be told apart in the parcel.
        if (this.gapPerSpan != null && this.gapPerSpan.length > 0) {
            parcel.writeInt(this.gapPerSpan.length);
            parcel.writeIntArray(this.gapPerSpan);
        }
        else {
            parcel.writeInt(0);
        }
    }
    
    static {
        CREATOR = new ParcelFactory(9);
    }
}
