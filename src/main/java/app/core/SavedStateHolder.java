/*
 * Keeps a view's scroll position and expanded flag in a Parcel alongside its parent state. The
 * reading constructor must take the values in the order writeToParcel puts them: parent state,
 * scroll position, then the flag as an int.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedStateHolder extends SavedStateBase {
   /**
    * Parcelable.Creator that Android uses to rebuild instances from a parcel.
    */
   public static final Parcelable.Creator<SavedStateHolder> CREATOR = new ParcelableCreatorFactory(0);
   public boolean expanded;
   public int scrollPosition;

   public SavedStateHolder(Parcel parcel, ClassLoader loader) {
      super(parcel, loader);
      this.scrollPosition = parcel.readInt();
      boolean isExpanded;
      // Any nonzero int reads as expanded, and writeToParcel writes only 0 or 1.
      if (parcel.readInt() != 0) {
         isExpanded = true;
      } else {
         isExpanded = false;
      }

      this.expanded = isExpanded;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      parcel.writeParcelable(this.superState, flags);
      parcel.writeInt(this.scrollPosition);
      byte expandedValue;
      if (this.expanded) {
         expandedValue = 1;
      } else {
         expandedValue = 0;
      }

      parcel.writeInt(expandedValue);
   }

   /**
    * Used when saving: scrollPosition and expanded keep their defaults of 0 and false until the
    * owner sets them.
    */
   public SavedStateHolder(Parcelable superState) {
      super(superState);
   }
}
