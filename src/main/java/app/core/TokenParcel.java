/*
 * Wraps one long token as an Android Parcelable: writeToParcel writes just that long,
 * ParcelFactory(14) is the Creator, and equality and hashing depend only on the value.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class TokenParcel implements TrackParcelable {
	public static final Parcelable.Creator<TokenParcel> CREATOR = new ParcelFactory(14);
	public final long tokenValue;

	public TokenParcel(long tokenValue) {
		this.tokenValue = tokenValue;
	}

	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other)
			return true;
		else if (!(other instanceof TokenParcel))
			return false;
		else {
			TokenParcel parcel = (TokenParcel) other;
			return (this.tokenValue == parcel.tokenValue);
		}
	}

	@Override
	public final int hashCode() {
		// Hashing a one-element array keeps equal tokens at equal hashes, consistent with equals.
		return Arrays.hashCode(new Object[]{Long.valueOf(this.tokenValue)});
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		parcel.writeLong(this.tokenValue);
	}
}
