package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A view's saved state that carries only its parent's state (creator kind 5 of
 * ParcelableCreatorFactory).
 */
public final class ParcelableSavedState extends SavedStateBase {
    public static final Parcelable.Creator<ParcelableSavedState> CREATOR = new ParcelableCreatorFactory(5);

    public ParcelableSavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
    }
}
