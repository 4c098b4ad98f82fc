/*
 * A Parcelable snapshot of a Fragment's identity and flags, so it can be written into a Parcel and
 * rebuilt later. One constructor copies fields from a live Fragment, writeToParcel serializes
 * them, and the Parcel constructor reads them back in the same order. toString gives a compact
 * debug summary. savedState is the only mutable field and is not filled by the Fragment
 * constructor.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class FragmentState implements Parcelable {
   public final Bundle arguments;
   public final String className;
   public final int containerId;
   public final boolean detached;
   public final boolean fromLayout;
   public final int fragmentId;
   public final String fragmentWho;
   public final boolean hidden;
   public final boolean removing;
   public final boolean retainInstance;
   public Bundle savedState;
   public final int stateOrdinal;
   public final String tag;
   /**
    * Android requires this static CREATOR to rebuild instances from a Parcel.
    */
   public static final Parcelable.Creator<FragmentState> CREATOR = new ParcelFactory(7);

   @Override
   public final int describeContents() {
      // Zero means the parcel holds no file descriptors.
      return 0;
   }

   @Override
   public final String toString() {
      StringBuilder builder;
      (builder = new StringBuilder(128)).append("FragmentState{");
      builder.append(this.className);
      builder.append(" (");
      builder.append(this.fragmentWho);
      builder.append(")}:");
      if (this.fromLayout) {
         builder.append(" fromLayout");
      }

      int id = this.fragmentId;
      // A zero id is left out, and any other id prints in hex.
      if (id != 0) {
         builder.append(" id=0x");
         builder.append(Integer.toHexString(id));
      }

      String tagValue;
      // A null or empty tag is left out.
      if ((tagValue = this.tag) != null && !tagValue.isEmpty()) {
         builder.append(" tag=");
         builder.append(tagValue);
      }

      if (this.retainInstance) {
         builder.append(" retainInstance");
      }

      if (this.removing) {
         builder.append(" removing");
      }

      if (this.detached) {
         builder.append(" detached");
      }

      if (this.hidden) {
         builder.append(" hidden");
      }

      return builder.toString();
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // Parcel values carry no names, so this order must match the Parcel constructor exactly.
      // Booleans are written as 1 or 0.
      parcel.writeString(this.className);
      parcel.writeString(this.fragmentWho);
      parcel.writeInt(this.fromLayout ? 1 : 0);
      parcel.writeInt(this.containerId);
      parcel.writeInt(this.fragmentId);
      parcel.writeString(this.tag);
      parcel.writeInt(this.retainInstance ? 1 : 0);
      parcel.writeInt(this.removing ? 1 : 0);
      parcel.writeInt(this.detached ? 1 : 0);
      parcel.writeBundle(this.arguments);
      parcel.writeInt(this.hidden ? 1 : 0);
      parcel.writeBundle(this.savedState);
      parcel.writeInt(this.stateOrdinal);
   }

   /**
    * Reads in the same order as writeToParcel, and any nonzero int counts as true.
    */
   public FragmentState(Parcel parcel) {
      this.className = parcel.readString();
      this.fragmentWho = parcel.readString();
      this.fromLayout = parcel.readInt() != 0;
      this.containerId = parcel.readInt();
      this.fragmentId = parcel.readInt();
      this.tag = parcel.readString();
      this.retainInstance = parcel.readInt() != 0;
      this.removing = parcel.readInt() != 0;
      this.detached = parcel.readInt() != 0;
      this.arguments = parcel.readBundle();
      this.hidden = parcel.readInt() != 0;
      this.savedState = parcel.readBundle();
      this.stateOrdinal = parcel.readInt();
   }

   /**
    * Stores the class name found by reflection and the ordinal of mMaxState rather than the enum
    * itself, and leaves savedState null.
    */
   public FragmentState(Fragment fragment) {
      this.className = fragment.getClass().getName();
      this.fragmentWho = fragment.mWho;
      this.fromLayout = fragment.mDetached;
      this.containerId = fragment.mContainerId;
      this.fragmentId = fragment.mTargetRequestCode;
      this.tag = fragment.mTag;
      this.retainInstance = fragment.mResumed;
      this.removing = fragment.added;
      this.detached = fragment.mRetainInstance;
      this.arguments = fragment.mArguments;
      this.hidden = fragment.stateSaved;
      this.stateOrdinal = fragment.mMaxState.ordinal();
   }
}
