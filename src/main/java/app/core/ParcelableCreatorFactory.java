/*
 * One Parcelable creator class for ten saved-state classes, chosen by the type code given to the
 * constructor. Codes 0 to 8 map to fixed classes, and any other code maps to ErrorSavedState. Both
 * createFromParcel overloads and newArray switch on the same codes. The overloads differ only in
 * the class loader passed on, which is null in the one-argument form.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableCreatorFactory implements Parcelable.ClassLoaderCreator {

    /**
     * Fixed for the creator's lifetime, so each saved-state class needs its own factory instance.
     */
    public final int type;

    public ParcelableCreatorFactory(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch(type) {
            case 0:
                return new SavedStateHolder(parcel, null);
            case 1:
                return new SparseParcelable(parcel, null);
            case 2:
                // Code 2 requires the first parcelable read to be null, and it then returns the
                // shared EMPTY_STATE instead of constructing an object. A non-null value throws
                // IllegalStateException.
                Parcelable abc = parcel.readParcelable(null);
                if(abc != null) {
                    throw new IllegalStateException("superState must be null");
                }
                return SavedStateBase.EMPTY_STATE;
            case 3:
                return new SavedState(parcel, null);
            case 4:
                return new ParcelableState2(parcel, null);
            case 5:
                return new ParcelableSavedState(parcel, null);
            case 6:
                return new ParcelableState(parcel, null);
            case 7:
                return new SelectableSavedState(parcel, null);
            case 8:
                return new SideSheetSavedState(parcel, null);
            // Every code other than 0 to 8, including negative codes, ends here.
            default:
                return new ErrorSavedState(parcel, null);
        }
    }

    @Override
    public final Object[] newArray(int arrayLength) {
        switch(type) {
            case 0:
                return new SavedStateHolder[arrayLength];
            case 1:
                return new SparseParcelable[arrayLength];
            case 2:
                return new SavedStateBase[arrayLength];
            case 3:
                return new SavedState[arrayLength];
            case 4:
                return new ParcelableState2[arrayLength];
            case 5:
                return new ParcelableSavedState[arrayLength];
            case 6:
                return new ParcelableState[arrayLength];
            case 7:
                return new SelectableSavedState[arrayLength];
            case 8:
                return new SideSheetSavedState[arrayLength];
            default:
                return new ErrorSavedState[arrayLength];
        }
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        switch(type) {
            case 0:
                return new SavedStateHolder(parcel, classLoader);
            case 1:
                return new SparseParcelable(parcel, classLoader);
            case 2:
                // Same null check as the one-argument form, but the value is read with the
                // supplied class loader.
                Parcelable abc = parcel.readParcelable(classLoader);
                if(abc != null) {
                    throw new IllegalStateException("superState must be null");
                }
                return SavedStateBase.EMPTY_STATE;
            case 3:
                return new SavedState(parcel, classLoader);
            case 4:
                return new ParcelableState2(parcel, classLoader);
            case 5:
                return new ParcelableSavedState(parcel, classLoader);
            case 6:
                return new ParcelableState(parcel, classLoader);
            case 7:
                return new SelectableSavedState(parcel, classLoader);
            case 8:
                return new SideSheetSavedState(parcel, classLoader);
            default:
                return new ErrorSavedState(parcel, classLoader);
        }
    }
}
