package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * A view's saved state with an Integer after its superclass's state, written with writeValue
 * (ParcelFactory type 12).
 */
public final class IntState extends View.BaseSavedState {
    public static final Parcelable.Creator<IntState> CREATOR = new ParcelFactory(12);
    public Integer order;

    public IntState(Parcel in) {
        super(in);
    }

    public IntState(Parcelable superState) {
        super(superState);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(this.order);
    }
}
