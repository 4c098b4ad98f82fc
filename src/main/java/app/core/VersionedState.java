package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * A view's saved state with one int after its superclass's state (ParcelFactory type 2).
 */
public final class VersionedState extends View.BaseSavedState {
    public static final Parcelable.Creator<VersionedState> CREATOR = new ParcelFactory(2);
    public int order;

    public VersionedState(Parcel in) {
        super(in);
    }

    public VersionedState(Parcelable superState) {
        super(superState);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.order);
    }
}
