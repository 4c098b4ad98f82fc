/*
 * Keeps a view's checked flag in its saved instance state so it can be written to a parcel.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class SavedCheckState extends View.BaseSavedState {
    public static final Parcelable.Creator<SavedCheckState> CREATOR = new ParcelFactory(1);
    public boolean checked;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written as one byte after the base state, 1 for true and 0 for false.
        dest.writeByte((byte) (this.checked ? 1 : 0));
    }

    public SavedCheckState(Parcel source) {
        super(source);
    }

    public SavedCheckState(Parcelable superState) {
        super(superState);
    }
}
