/*
 * Parcelable holder for a list of names and a list of BackStackState items. writeToParcel writes
 * the names and then the items, and the Parcel constructor reads them back in that same order, so
 * the two orders must stay matched.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class SelectionState3 implements Parcelable {
   public static final Parcelable.Creator<SelectionState3> CREATOR = new ParcelFactory(4);
   public final ArrayList items;
   public final ArrayList names;

   public SelectionState3(Parcel parcel) {
      this.names = parcel.createStringArrayList();
      this.items = parcel.createTypedArrayList(BackStackState.CREATOR);
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeStringList(this.names);
      parcel.writeTypedList(this.items);
   }
}
