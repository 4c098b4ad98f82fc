package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A view's saved state that carries only its parent's state (creator kind 3 of
 * ParcelableCreatorFactory).
 */
public final class SavedState extends SavedStateBase {
    public static final Parcelable.Creator<SavedState> CREATOR = new ParcelableCreatorFactory(3);

    public SavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
    }
}
