package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A fragment that started an activity for a result: its id (text) and the request code (value)
 * (ParcelFactory type 5).
 */
public final class TextState implements Parcelable {
    public static final Parcelable.Creator<TextState> CREATOR = new ParcelFactory(5);
    public String text;
    public int value;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
        dest.writeInt(this.value);
    }
}
