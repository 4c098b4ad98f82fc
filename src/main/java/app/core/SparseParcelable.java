/*
 * Saved UI state that stores a SparseArray of Parcelables next to the parent state. writeToParcel
 * writes the super state, the count, a key array and a value array. The parcel constructor reads
 * them back in that order, so both sides must change together.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

public final class SparseParcelable extends SavedStateBase
{
	public static final Creator<SparseParcelable> CREATOR=new ParcelableCreatorFactory(1);

	public SparseArray parcelables;

	public SparseParcelable(Parcelable superState)
	{
		super(superState);
	}

	public SparseParcelable(Parcel source, ClassLoader loader)
	{
		super(source,loader);

		// The count sizes both the key array and the SparseArray. The keys and values line up by
		// position.
		int count=source.readInt();

		int[] keys=new int[count];
		source.readIntArray(keys);

		Parcelable[] values=source.readParcelableArray(loader);

		parcelables=new SparseArray(count);
		for(int i=0;i<count;i++)
		{
			parcelables.append(keys[i],values[i]);
		}
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags)
	{
		dest.writeParcelable(superState,flags);

		// A null map is written as count 0 with empty arrays, and is read back as an empty
		// SparseArray.
		int count=(parcelables!=null)? parcelables.size() : 0;

		dest.writeInt(count);

		int[] keys=new int[count];
		Parcelable[] values=new Parcelable[count];

		for(int i=0;i<count;i++)
		{
			keys[i]=parcelables.keyAt(i);
			values[i]=(Parcelable)parcelables.valueAt(i);
		}

		dest.writeIntArray(keys);
		dest.writeParcelableArray(values,flags);
	}

}
