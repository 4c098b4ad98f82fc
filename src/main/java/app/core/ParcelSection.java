/*
 * Reads and writes keyed fields inside a span of a Parcel, each laid out as a size int, a key int,
 * then the payload. writeField reserves the size and fills it in when the next field opens.
 * hasField walks headers from position, jumping by each size, until it meets the key, passes it or
 * reaches end. createSubParcel nests a section that shares the caches.
 */
package app.core;

import android.os.Parcel;
import android.util.SparseIntArray;

public final class ParcelSection extends ParcelableHelper
{
    public final Parcel parcel;
    public final int start;
    public final int end;
    public final String prefix;
    public int position;
    public int lastKey;
    public int openKey;
    public final SparseIntArray offsets;
    
    public ParcelSection(final Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap2(), new ArrayMap2(), new ArrayMap2());
    }
    
    @Override
    public final void writeField(final int openKey) {
        final int previousKey = this.openKey;
        final SparseIntArray offsets = this.offsets;
        final Parcel parcel = this.parcel;
        // patch the length of the previously opened field
        if (previousKey >= 0) {
            final int value = offsets.get(previousKey);
            final int dataPosition = parcel.dataPosition();
            parcel.setDataPosition(value);
            parcel.writeInt(dataPosition - value);
            parcel.setDataPosition(dataPosition);
        }
        this.openKey = openKey;
        offsets.put(openKey, parcel.dataPosition());
        // Placeholder size, overwritten when the next writeField call patches this field.
        parcel.writeInt(0);
        parcel.writeInt(openKey);
    }
    
    @Override
    public final ParcelSection createSubParcel() {
        final Parcel parcel = this.parcel;
        final int dataPosition = parcel.dataPosition();
        final int position = this.position;
        final int sectionEnd;
        // A section that has not read any field bounds the child by its own end; otherwise
        // position, the start of the next header, bounds it.
        if (position == this.start) {
            sectionEnd = this.end;
        }
        else {
            sectionEnd = position;
        }
        return new ParcelSection(parcel, dataPosition, sectionEnd, this.prefix + "  ", this.readCache, this.writeCache, this.parcelizerCache);
    }
    
    @Override
    public final boolean hasField(final int fieldId) {
        while (true) {
            final int position = this.position;
            final int end = this.end;
            if (position >= end) {
                return this.lastKey == fieldId;
            }
            else {
                if (this.lastKey == fieldId) {
                    return true;
                }
                // Keys compare as decimal strings: with 10 read and 9 requested, "10" sorts before
                // "9", so the scan continues.
                if (String.valueOf(this.lastKey).compareTo(String.valueOf(fieldId)) > 0) {
                    return false;
                }
                final int position2 = this.position;
                final Parcel parcel = this.parcel;
                parcel.setDataPosition(position2);
                final int fieldSize = parcel.readInt();
                this.lastKey = parcel.readInt();
                this.position += fieldSize;
            }
        }
    }
    
    public ParcelSection(final Parcel parcel, final int start, final int end, final String prefix, final ArrayMap2 readCache, final ArrayMap2 writeCache, final ArrayMap2 parcelizerCache) {
        super(readCache, writeCache, parcelizerCache);
        this.offsets = new SparseIntArray();
        this.openKey = -1;
        this.lastKey = -1;
        this.parcel = parcel;
        this.position = (this.start = start);
        this.end = end;
        this.prefix = prefix;
    }
}
