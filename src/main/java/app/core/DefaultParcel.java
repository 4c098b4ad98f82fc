package app.core;

import android.os.Parcel;
import android.view.AbsSavedState;

/**
 * The saved state ParcelFactory makes for a type it has no class of its own for: the superclass's
 * state only.
 */
public final class DefaultParcel extends AbsSavedState {
    public DefaultParcel(Parcel in) {
        super(in);
    }
}
