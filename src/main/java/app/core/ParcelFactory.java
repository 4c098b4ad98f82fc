/*
 * Serves as one Parcelable.Creator for sixteen type codes, 0 to 15, plus a default: the code fixed
 * at construction picks both the object built in createFromParcel and the array class from
 * newArray. Some cases hand the whole parcel to a constructor; others build an empty object and
 * read fields one by one. Each read sequence must match the order its writer used, or every later
 * field is shifted.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;

import java.util.ArrayList;

/**
 * Single multiplexed {@link Parcelable.Creator} for several state classes; {@code type} selects
 * which one is created.
 */
public final class ParcelFactory implements Parcelable.Creator {
    /**
     * Fixed per instance, so one factory only ever yields one class; the case tables in both
     * methods must stay aligned.
     */
    public final int type;

    public ParcelFactory(int which) { this.type = which; }

    @Override
    public Object createFromParcel(Parcel in) {
        switch (type) {
            case 0: return new ParcelBase(in);
            case 1: {
                SavedCheckState obj = new SavedCheckState(in);
                // The flag byte is read after the constructor returns, so it must follow whatever
                // the constructor consumed; any non-zero byte is true.
                obj.checked = in.readByte() != 0;
                return obj;
            }
            case 2: {
                VersionedState obj = new VersionedState(in);
                obj.order = in.readInt();
                return obj;
            }
            case 3: return new BackStackState(in);
            case 4: return new SelectionState3(in);
            case 5: {
                TextState obj = new TextState();
                obj.text = in.readString();
                obj.value = in.readInt();
                return obj;
            }
            case 6: {
                ComplexState obj = new ComplexState();
                // These defaults are overwritten by the later reads of uuid and spans; the stream
                // order is ids, values, stacks, mode, uuid, spans, keys, textStates.
                obj.uuid = null;
                obj.spans = new ArrayList();
                obj.keys = new ArrayList();
                obj.ids = in.createStringArrayList();
                obj.values = in.createStringArrayList();
                obj.stacks = in.createTypedArray(BackStackState.CREATOR);
                obj.mode = in.readInt();
                obj.uuid = in.readString();
                obj.spans = in.createStringArrayList();
                obj.keys = in.createTypedArrayList(SelectionState3.CREATOR);
                obj.textStates = in.createTypedArrayList(TextState.CREATOR);
                return obj;
            }
            case 7: return new FragmentState(in);
            case 8: {
                RangeState obj = new RangeState();
                obj.startOffset = in.readInt();
                obj.endOffset = in.readInt();
                // Booleans here are stored as ints and only exactly 1 is true, so a stored 2 reads
                // as false.
                obj.isEnd = in.readInt() == 1;
                return obj;
            }
            case 9: {
                SpanGapItem obj = new SpanGapItem();
                obj.position = in.readInt();
                obj.gapDir = in.readInt();
                obj.hasUnwantedGapAfter = in.readInt() == 1;
                int count = in.readInt();
                // When count is zero or negative, no array is read and gapPerSpan keeps its initial
                // value.
                if (count > 0) {
                    // readIntArray expects the stored length to match the array it fills, so the
                    // writer's array length must equal count.
                    in.readIntArray(obj.gapPerSpan = new int[count]);
                }
                return obj;
            }
            case 10: {
                SaveState obj = new SaveState();
                obj.pageIndex = in.readInt();
                obj.flags = in.readInt();
                int offsetCount = in.readInt();
                // The count is stored even when zero or negative; aValues is only allocated when
                // it is positive.
                obj.aCount = offsetCount;
                if (offsetCount > 0) {
                    in.readIntArray(obj.aValues = new int[offsetCount]);
                }
                int lookupCount = in.readInt();
                obj.bCount = lookupCount;
                if (lookupCount > 0) {
                    in.readIntArray(obj.bValues = new int[lookupCount]);
                }
                obj.flagA = in.readInt() == 1;
                obj.flagB = in.readInt() == 1;
                obj.flagC = in.readInt() == 1;
                // Elements are unmarshalled with the SpanGapItem class loader.
                obj.entries = in.readArrayList(SpanGapItem.class.getClassLoader());
                return obj;
            }
            case 11: return new ParcelImpl(in);
            case 12: {
                IntState obj = new IntState(in);
                // The cast assumes the stored value is an Integer or null; any other type throws
                // ClassCastException.
                obj.order = (Integer) in.readValue(IntState.class.getClassLoader());
                return obj;
            }
            case 13: {
                // Read order differs from the constructor's argument order
                DateSelection first = (DateSelection) in.readParcelable(DateSelection.class.getClassLoader());
                DateSelection second = (DateSelection) in.readParcelable(DateSelection.class.getClassLoader());
                DateSelection third = (DateSelection) in.readParcelable(DateSelection.class.getClassLoader());
                TrackParcelable track = (TrackParcelable) in.readParcelable(TrackParcelable.class.getClassLoader());
                int value = in.readInt();
                // The stream order is first, second, third, track, value, but the constructor
                // takes track before third.
                return new DateRangeState(first, second, track, third, value);
            }
            case 14:
                // A single long is the whole payload.
                return new TokenParcel(in.readLong());
            case 15:
                // Java evaluates arguments left to right, so the first stored int becomes the
                // first argument.
                return DateSelection.create(in.readInt(), in.readInt());
            // Any type code outside 0 to 15 lands here, here and in newArray alike.
            default: return new DefaultParcel(in);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (type) {
            case 0: return new ParcelBase[size];
            case 1: return new SavedCheckState[size];
            case 2: return new VersionedState[size];
            case 3: return new BackStackState[size];
            case 4: return new SelectionState3[size];
            case 5: return new TextState[size];
            case 6: return new ComplexState[size];
            case 7: return new FragmentState[size];
            case 8: return new RangeState[size];
            case 9: return new SpanGapItem[size];
            case 10: return new SaveState[size];
            case 11: return new ParcelImpl[size];
            case 12: return new IntState[size];
            case 13: return new DateRangeState[size];
            case 14:
                return new TokenParcel[size];
            case 15:
                return new DateSelection[size];
            default: return new DefaultParcel[size];
        }
    }
}
