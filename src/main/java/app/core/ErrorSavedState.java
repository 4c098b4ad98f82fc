/*
 * Parcelable saved state that adds error text and an error-shown flag to the base state. The
 * parcel constructor reads the text and then an int. writeToParcel writes the super state, the
 * text and the flag as 1 or 0, and CREATOR comes from ParcelableCreatorFactory case 9.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public final class ErrorSavedState extends SavedStateBase {
    public static final Parcelable.Creator<ErrorSavedState> CREATOR = new ParcelableCreatorFactory(9);

    public CharSequence errorText;

    public boolean errorShown;

    public ErrorSavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
        this.errorText = (CharSequence) TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        // Any int other than 1 reads back as false.
        this.errorShown = in.readInt() == 1;
    }

    @Override
    public String toString() {
        return "TextInputLayout.SavedState{"
                + Integer.toHexString(System.identityHashCode(this))
                + " error="
                + errorText
                + "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(superState, flags);

        TextUtils.writeToParcel(errorText, dest, flags);

        dest.writeInt(errorShown ? 1 : 0);
    }

    public ErrorSavedState(Parcelable superState) {
        super(superState);
    }
}
