/*
 * Parcelable saved state that carries one selected flag after the parent state. The Parcel
 * constructor reads the flag as an int, 1 meaning true, in the same order that writeToParcel
 * writes it.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class SelectableSavedState extends SavedStateBase
{

	public boolean selected;

	public static final Parcelable.Creator<SelectableSavedState> CREATOR = new ParcelableCreatorFactory(7);


	public SelectableSavedState(Parcelable superState)
	{
		super(superState);
	}


	public SelectableSavedState(Parcel in, ClassLoader classLoader)
	{
		super(in, classLoader);
		this.selected = (in.readInt() == 1);
	}


	@Override
	public final void writeToParcel(Parcel dest, int flags)
	{
		dest.writeParcelable(this.superState, flags);
		dest.writeInt(this.selected ? 1 : 0);
	}
}
