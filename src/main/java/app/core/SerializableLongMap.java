/*
 * An open-addressing hash map from Object keys to long values, built on TObjectHash. The keys
 * array comes from the superclass, and the values array runs parallel to it slot for slot. Slots
 * whose entries are removed, and fresh slots after a resize, hold defaultValue. resize,
 * initCapacity and recordRemoval keep the two arrays aligned. Serialization writes a format byte,
 * the superclass state, the default value, the entry count and then each key with its long, and
 * readExternal reads them back in that order.
 */
package app.core;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;

public final class SerializableLongMap extends TObjectHash implements PacketMarker {
    static final long serialVersionUID = 1;
    public long defaultValue;
    /**
     * Transient, so readExternal rebuilds it through initCapacity and putValue.
     */
    public transient long[] values;

    /**
     * insertKey gives a free slot index for a new key. For an existing key it gives minus the slot
     * minus one, so -4 means slot 3. An existing key's value is overwritten and no insertion is
     * recorded. Only new keys call recordInsertion with the superclass's usedFreeSlot.
     */
    public final void putValue(long j, Object obj) {
        int index = insertKey(obj);
        boolean z = true;
        if (index < 0) {
            index = (-index) - 1;
            long j2 = this.values[index];
            z = false;
        }
        this.values[index] = j;
        if (z) {
            recordInsertion(usedFreeSlot);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // Only PacketMarker instances can match. Differing counts end the check early. Any other
        // implementation fails one of the casts below, which is caught and yields false.
        if (!(obj instanceof PacketMarker)) {
            return false;
        }
        PacketMarker d = (PacketMarker) obj;
        if (((LoadFactorHashTable) d).count != this.count) {
            return false;
        }
        try {
            // Walks this map's live entries and looks each key up in the other map.
            IndexedSlot jj = new IndexedSlot(this, 3);
            while (jj.hasMoreIndices()) {
                jj.runAction();
                Object element = jj.getElement();
                long value = ((SerializableLongMap) jj.source).values[jj.index];
                SerializableLongMap other = (SerializableLongMap) d;
                int otherIndex = other.indexOf(element);
                long otherValue = otherIndex < 0 ? other.defaultValue : other.values[otherIndex];
                // An entry holding this map's default needs the other map to contain the key and
                // hold its own default. The containsKey test tells a stored default apart from an
                // absent key, since lookup returns defaultValue for both. Any other value must
                // match exactly.
                if (value == this.defaultValue) {
                    if (otherValue != other.defaultValue || !other.containsKey(element)) {
                        return false;
                    }
                } else if (value != otherValue) {
                    return false;
                }
            }
        } catch (ClassCastException unused) {
            return false;
        }
        return true;
    }

    @Override
    public final int initCapacity(int i) {
        i = super.initCapacity(i);
        this.values = new long[i];
        return i;
    }

    @Override
    public final int hashCode() {
        Object[] objArr = this.keys;
        long[] jArr = this.values;
        int length = jArr.length;
        int i = 0;
        while (true) {
            int i2 = length - 1;
            if (length <= 0) {
                return i;
            }
            if (!(objArr[i2] == TObjectHash.FREE || objArr[i2] == TObjectHash.REMOVED)) {
                i += Clock2.hash(jArr[i2]) ^ (objArr[i2] == null ? 0 : objArr[i2].hashCode());
            }
            length = i2;
        }
    }

    @Override
    public final void recordRemoval(int i) {
        // The slot's value goes back to defaultValue before the superclass marks it removed.
        this.values[i] = this.defaultValue;
        super.recordRemoval(i);
    }

    @Override
    public final void readExternal(ObjectInput objectInput) throws IOException, ClassNotFoundException {
        // The leading format byte is read and ignored. writeExternal always writes 0 there.
        objectInput.readByte();
        super.readExternal(objectInput);
        this.defaultValue = objectInput.readLong();
        int readInt = objectInput.readInt();
        // Capacity is sized from the stored count before reinsertion. Each pair is read as key
        // then long, matching the write order.
        initCapacity(readInt);
        while (true) {
            int i = readInt - 1;
            if (readInt <= 0) {
                return;
            }
            Object key = objectInput.readObject();
            putValue(objectInput.readLong(), key);
            readInt = i;
        }
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("{");
        Object[] objArr = this.keys;
        long[] jArr = this.values;
        int length = objArr.length;
        Object obj = 1;
        while (true) {
            int i = length - 1;
            if (length <= 0) {
                return stringBuilder.append("}").toString();
            }
            if (!(objArr[i] == TObjectHash.FREE || objArr[i] == TObjectHash.REMOVED)) {
                long j = jArr[i];
                if (obj != null) {
                    obj = null;
                } else {
                    stringBuilder.append(",");
                }
                stringBuilder.append(objArr[i]);
                stringBuilder.append("=");
                stringBuilder.append(j);
            }
            length = i;
        }
    }

    @Override
    public final void resize(int i) {
        Object[] objArr = this.keys;
        int length = objArr.length;
        long[] jArr = this.values;
        this.keys = new Object[i];
        Object obj = TObjectHash.FREE;
        Arrays.fill(this.keys, obj);
        this.values = new long[i];
        Arrays.fill(this.values, this.defaultValue);
        while (true) {
            int i2 = length - 1;
            if (length > 0) {
                if (!(objArr[i2] == obj || objArr[i2] == TObjectHash.REMOVED)) {
                    i = insertKey(objArr[i2]);
                    if (i >= 0) {
                        this.keys[i] = objArr[i2];
                        this.values[i] = jArr[i2];
                    } else {
                        throw TObjectHash.keyConflict("", this.keys[(-i) - 1], objArr[i2]);
                    }
                }
                length = i2;
            } else {
                return;
            }
        }
    }

    @Override
    public final void writeExternal(ObjectOutput objectOutput) throws IOException {
        objectOutput.writeByte(0);
        super.writeExternal(objectOutput);
        objectOutput.writeLong(this.defaultValue);
        objectOutput.writeInt(this.count);
        int length = this.keys.length;
        while (true) {
            length--;
            if (length >= 0) {
                if (!(this.keys[length] == TObjectHash.REMOVED || this.keys[length] == TObjectHash.FREE)) {
                    objectOutput.writeObject(this.keys[length]);
                    objectOutput.writeLong(this.values[length]);
                }
            } else {
                return;
            }
        }
    }
}
