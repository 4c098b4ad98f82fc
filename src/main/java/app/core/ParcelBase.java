package app.core;

import android.os.Parcel;
import android.view.AbsSavedState;

/**
 * A view's saved state that carries only its superclass's state (ParcelFactory type 0).
 */
public class ParcelBase extends AbsSavedState {
    public static final android.os.Parcelable.Creator<ParcelBase> CREATOR = new ParcelFactory(0);

    public ParcelBase(Parcel in) {
        super(in);
    }
}
