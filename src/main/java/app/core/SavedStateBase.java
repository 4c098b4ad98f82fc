package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base for saved state objects that carry a parent Parcelable through a parcel. EMPTY_STATE is a
 * marker for no parent state. The Parcelable constructor rejects null and stores EMPTY_STATE as
 * null, while reading a parcel turns a missing parent back into EMPTY_STATE. writeToParcel writes
 * whatever superState holds, including null.
 */
public abstract class SavedStateBase implements Parcelable
{
    public static final PlaceholderAction EMPTY_STATE = new PlaceholderAction();

    public final Parcelable superState;

    public static final Creator<SavedStateBase> CREATOR =
            new ParcelableCreatorFactory(2);

    /**
     * Leaves superState null, the same value the Parcelable constructor stores when given
     * EMPTY_STATE.
     */
    public SavedStateBase()
    {
        this.superState = null;
    }

    @Override
    public final int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        out.writeParcelable(this.superState, flags);
    }

    public SavedStateBase(Parcel in, ClassLoader classLoader)
    {
        // The class loader passed in is used to recreate the parent state read from the parcel.
        Parcelable superState = in.readParcelable(classLoader);
        this.superState = superState != null ? superState : EMPTY_STATE;
    }

    public SavedStateBase(Parcelable superState)
    {
        if (superState == null)
        {
            throw new IllegalArgumentException("superState must not be null");
        }
        this.superState = superState != EMPTY_STATE ? superState : null;
    }
}
