/*
 * Saved view state that adds a checked flag to SavedStateBase. writeToParcel writes the super
 * state and then the flag as 1 or 0. The Parcel constructor reads them back in that same order.
 * CREATOR comes from ParcelableCreatorFactory(6).
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableState extends SavedStateBase {
    public static final Parcelable.Creator<ParcelableState> CREATOR = new ParcelableCreatorFactory(6);
    public boolean checked;

    public ParcelableState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
        if (loader == null) {
            ParcelableState.class.getClassLoader();
        }

        // This read comes after the superclass reads its part, matching the write order; any int
        // other than 1 reads as false.
        this.checked = parcel.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.superState, flags);
        parcel.writeInt(this.checked ? 1 : 0);
    }

    public ParcelableState(Parcelable parcelable) {
        super(parcelable);
    }
}
