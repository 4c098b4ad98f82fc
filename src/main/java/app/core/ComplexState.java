package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A fragment manager's saved state: the active and added fragments' ids, the back stack and its
 * index, the primary fragment's id, the saved back stacks by name and the fragments waiting for a
 * result (ParcelFactory type 6).
 */
public final class ComplexState implements Parcelable {
    public static final Parcelable.Creator<ComplexState> CREATOR = new ParcelFactory(6);
    public ArrayList<String> ids;
    public ArrayList<String> values;
    public BackStackState[] stacks;
    public int mode;
    public String uuid;
    public ArrayList<String> spans;
    public ArrayList<SelectionState3> keys;
    public ArrayList<TextState> textStates;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.ids);
        dest.writeStringList(this.values);
        dest.writeTypedArray(this.stacks, flags);
        dest.writeInt(this.mode);
        dest.writeString(this.uuid);
        dest.writeStringList(this.spans);
        dest.writeTypedList(this.keys);
        dest.writeTypedList(this.textStates);
    }
}
