package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A linear list's saved scroll anchor: the anchor's position and offset, and whether it is laid
 * out from the end (ParcelFactory type 8).
 */
public final class RangeState implements Parcelable {
    public static final Parcelable.Creator<RangeState> CREATOR = new ParcelFactory(8);
    public int startOffset;
    public int endOffset;
    public boolean isEnd;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.startOffset);
        dest.writeInt(this.endOffset);
        dest.writeInt(this.isEnd ? 1 : 0);
    }
}
