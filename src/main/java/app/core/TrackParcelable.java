/*
 * Adds nothing to Parcelable; implementers still supply describeContents and writeToParcel.
 */
package app.core;

import android.os.Parcelable;

public interface TrackParcelable extends Parcelable {
}
