/*
 * Flattens a back-stack entry into plain arrays, lists and scalars so it can be written to a
 * Parcel and rebuilt from one. The entry constructor packs each operation into opData plus the
 * parallel fragmentTags, oldMaxStates and newMaxStates arrays, all indexed by operation number.
 * writeToParcel and the Parcel constructor handle the same fields in the same order. A field added
 * to one must be added at the same place in the other, or every later read is shifted.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Parcelable snapshot of a BackStackEntry. It can only be built from a record that was added to
 * the back stack.
 */
public final class BackStackState implements Parcelable {

  /**
   * Android finds this static field by the name CREATOR when unparcelling, so it must stay public,
   * static and named this way.
   */
  public static final Parcelable.Creator<BackStackState> CREATOR = new ParcelFactory(3);
  public final int[] opData;
  public final ArrayList fragmentTags;
  public final int[] oldMaxStates;
  public final int[] newMaxStates;
  public final int transition;
  public final String name;
  public final int index;
  public final int titleRes;
  public final int shortTitleRes;
  public final CharSequence breadCrumbTitle;
  public final CharSequence breadCrumbShortTitle;
  public final boolean reorderingAllowed;
  public final ArrayList revertedLayers;
  public final ArrayList removedCallbacks;

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    dest.writeIntArray(this.opData);
    dest.writeStringList(this.fragmentTags);
    dest.writeIntArray(this.oldMaxStates);
    dest.writeIntArray(this.newMaxStates);
    dest.writeInt(this.transition);
    dest.writeString(this.name);
    dest.writeInt(this.index);
    dest.writeInt(this.titleRes);
    // TextUtils.writeToParcel keeps any styling spans on the titles, and the reader uses
    // TextUtils.CHAR_SEQUENCE_CREATOR to match that format.
    TextUtils.writeToParcel(this.breadCrumbTitle, dest, 0);
    dest.writeInt(this.shortTitleRes);
    TextUtils.writeToParcel(this.breadCrumbShortTitle, dest, 0);
    dest.writeStringList(this.revertedLayers);
    dest.writeStringList(this.removedCallbacks);
    // Written as an int, 1 or 0, because the Parcel constructor reads it back with readInt() != 0.
    dest.writeInt(this.reorderingAllowed ? 1 : 0);
  }

  public BackStackState(Parcel in) {
    this.opData = in.createIntArray();
    this.fragmentTags = in.createStringArrayList();
    this.oldMaxStates = in.createIntArray();
    this.newMaxStates = in.createIntArray();
    this.transition = in.readInt();
    this.name = in.readString();
    this.index = in.readInt();
    this.titleRes = in.readInt();
    this.breadCrumbTitle = (CharSequence)TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
    this.shortTitleRes = in.readInt();
    this.breadCrumbShortTitle = (CharSequence)TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
    this.revertedLayers = in.createStringArrayList();
    this.removedCallbacks = in.createStringArrayList();
    this.reorderingAllowed = in.readInt() != 0;
  }

  public BackStackState(BackStackEntry bse) {
    int count = bse.operations.size();
    // six ints are packed per operation
    this.opData = new int[count * 6];
    // opData is allocated before this check, but an entry not flagged addToBackStack still ends in
    // IllegalStateException and yields no object.
    if (bse.addToBackStack) {
      this.fragmentTags = new ArrayList(count);
      this.oldMaxStates = new int[count];
      this.newMaxStates = new int[count];
      int pos = 0;

      // Per operation, opData holds containerId (the command), hidden (1 or 0), requestCode,
      // index, flags and priority in that order, so operation 2 starts at opData[12].
      for(int op = 0; op < count; ++op) {
        FragmentRecord record = (FragmentRecord)bse.operations.get(op);
        int pos1 = pos + 1;
        this.opData[pos] = record.containerId;
        Fragment owner = record.owner;
        // A null tag is added when the operation has no owner, which keeps list positions aligned
        // with operation numbers.
        this.fragmentTags.add(owner != null ? owner.mWho : null);
        int[] data = this.opData;
        data[pos1] = record.hidden ? 1 : 0;
        data[pos1 + 1] = record.requestCode;
        data[pos1 + 2] = record.index;
        data[pos1 + 3] = record.flags;
        data[pos1 + 4] = record.priority;
        pos = pos1 + 5;
        // oldMaxStates takes record.state and newMaxStates takes record.previousState, each as an
        // enum ordinal.
        this.oldMaxStates[op] = record.state.ordinal();
        this.newMaxStates[op] = record.previousState.ordinal();
      }

      this.transition = bse.transition;
      this.name = bse.name;
      this.index = bse.index;
      this.titleRes = bse.breadCrumbTitleRes;
      this.breadCrumbTitle = bse.breadCrumbTitle;
      this.shortTitleRes = bse.breadCrumbShortTitleRes;
      this.breadCrumbShortTitle = bse.breadCrumbShortTitle;
      // These lists are assigned, not copied, so they stay the entry's own objects until the
      // snapshot is parcelled.
      this.revertedLayers = bse.removedFragments;
      this.removedCallbacks = bse.sharedElementNames;
      this.reorderingAllowed = bse.reorderingAllowed;
    } else {
      throw new IllegalStateException("Not on back stack");
    }
  }
}
