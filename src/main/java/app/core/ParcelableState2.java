/*
 * Parcelable saved state that appends three booleans, an int and a float to SavedStateBase's
 * state; the constructor must read them in writeToParcel's order, booleans as one byte each.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableState2 extends SavedStateBase {
	
	public final static Parcelable.Creator<ParcelableState2> CREATOR = new ParcelableCreatorFactory(4);

	public final boolean enabled;
	public final boolean visible;
	public final int count;
	public final float scale;
	public final boolean locked;

	public ParcelableState2(Parcel in, ClassLoader loader) {
		
		super(in, loader);

		this.enabled = (in.readByte() != 0);
		this.visible = (in.readByte() != 0);
		this.count = in.readInt();
		this.scale = in.readFloat();
		this.locked = (in.readByte() != 0);
	}

	@Override
	public final void writeToParcel(Parcel out, int flags) {
		
		// The parent state goes first, ahead of the fields the constructor reads after super.
		out.writeParcelable(superState, flags);

		out.writeByte((byte) (enabled ? 1 : 0));
		out.writeByte((byte) (visible ? 1 : 0));
		out.writeInt(count);
		out.writeFloat(scale);
		out.writeByte((byte) (locked ? 1 : 0));
	}
}
