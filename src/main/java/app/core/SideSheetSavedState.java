/*
 * Saves a side sheet's state for parceling: the base state first, then the sheet state as an int,
 * read back in the same order by the parcel constructor.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetSavedState extends SavedStateBase {
    public static final Parcelable.Creator<SideSheetSavedState> CREATOR = new ParcelableCreatorFactory(8);
    public final int position;

    public SideSheetSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        // Must be read after the base constructor consumes the base state, matching the write
        // order.
        this.position = source.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(this.superState, flags);
        out.writeInt(this.position);
    }

    public SideSheetSavedState(AbsSavedState superState, SideSheetBehavior<?> sideSheet) {
        super(superState);
        // Copies the sheet's state as it is when saved.
        this.position = sideSheet.state;
    }
}
