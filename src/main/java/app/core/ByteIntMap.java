/*
 * Maps byte keys to int values in an open-addressing table from ByteKeyTable. states marks each
 * slot: 0 ends a probe, 1 holds a live key, and 2 is passed over without ending the search. values
 * holds the keys, and intValues holds each int at the same index. A lookup that misses returns
 * storedSize, and removeAt writes storedSize into a freed slot, so storedSize acts as the no-entry
 * value. allocate and rehash keep intValues the same length as the key arrays.
 */
package app.core;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class ByteIntMap extends ByteKeyTable {
    static final long serialVersionUID = 1;
    /**
     * Transient because writeExternal and readExternal write and read the entries themselves.
     */
    public transient int[] intValues;

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof ByteIntMap)) {
            return false;
        }
        ByteIntMap other = (ByteIntMap) object;
        // Maps of different sizes can never match, so the per-slot loop is skipped.
        if (other.size != this.size) {
            return false;
        }
        int arr[] = this.intValues;
        byte arr2[] = this.states;
        int mStoredSize = this.storedSize;
        int otherStoredSize = other.storedSize;
        int i = arr.length;
        while (true) {
            int i2 = i - 1;
            if (i <= 0) {
                return true;
            }
            if (arr2[i2] == 1) {
                // If other lacks the key, get returns other's storedSize, which the check below
                // accepts only when this side also holds its own storedSize.
                int i3 = other.get(this.values[i2]);
                int i4 = arr[i2];
                // Two values match when they are equal, or when each side holds its own no-entry
                // value.
                if (i4 != i3 && (i4 != mStoredSize || i3 != otherStoredSize)) {
                    return false;
                }
            }
            i = i2;
        }
    }

    @Override
    public final int allocate(int i) {
        int allocate = super.allocate(i);
        this.intValues = new int[allocate];
        return allocate;
    }

    @Override
    public final int hashCode() {
        byte arr[] = this.states;
        int i = this.intValues.length;
        int i2 = 0;
        while (true) {
            int i3 = i - 1;
            if (i <= 0) {
                return i2;
            }
            if (arr[i3] == 1) {
                // Each live entry adds key XOR value, and addition ignores slot order; for example
                // key 3 with value 5 adds 3 ^ 5 = 6.
                i2 += this.values[i3] ^ this.intValues[i3];
            }
            i = i3;
        }
    }

    public final void put(byte b, int i) {
        int insertKey = insertKey(b);
        boolean isNew = true;
        // a negative slot means the key is already present at -slot - 1
        if (insertKey < 0) {
            insertKey = -insertKey - 1;
            int previous = this.intValues[insertKey];
            isNew = false;
        }
        this.intValues[insertKey] = i;
        // Only a new key calls afterInsert with the base's newlyAdded flag; overwriting an
        // existing key leaves the count unchanged.
        if (isNew) {
            afterInsert(this.newlyAdded);
        }
    }

    @Override
    public final void removeAt(int i) {
        // The value is reset before the base frees the slot, so a stale read returns the no-entry
        // value.
        this.intValues[i] = this.storedSize;
        super.removeAt(i);
    }

    public final int get(byte b) {
        int i;
        byte arr[] = this.states;
        byte arr2[] = this.values;
        int length = arr.length;
        // The mask clears the sign bit so the modulo is never negative; for b = -1 it gives
        // 2147483647, which with a length of 7 starts at slot 1.
        int i2 = Integer.MAX_VALUE & b;
        int i3 = i2 % length;
        byte b2 = arr[i3];
        if (b2 == 0) {
            i = -1;
        } else {
            i = i3;
            if (b2 != 1 || arr2[i3] != b) {
                int length2 = arr2.length;
                // The probe step comes from ViewUtils3.wrapIndex using the length and the masked
                // hash. The probe moves backward by that step and wraps below zero.
                int wrapIndex = ViewUtils3.wrapIndex(length2, 2, i2, 1);
                int probe = i3;
                i = -1;
                // double hashing probe until an empty slot or a full cycle
                do {
                    probe -= wrapIndex;
                    if (probe < 0) {
                        probe += length2;
                    }
                    // An empty slot ends the search as a miss. A slot with state 2 is skipped even
                    // if its key matches, and the loop also stops once it returns to the starting
                    // slot.
                    byte b3 = this.states[probe];
                    if (b3 == 0) {
                        break;
                    }
                    if (b == this.values[probe] && b3 != 2) {
                        i = probe;
                        break;
                    }
                } while (probe != i3);
            }
        }
        return i < 0 ? this.storedSize : this.intValues[i];
    }

    @Override
    public final void readExternal(ObjectInput objectInput) throws IOException, ClassNotFoundException {
        // Reads the leading byte that writeExternal writes as 0 and ignores it.
        objectInput.readByte();
        super.readExternal(objectInput);
        int i = objectInput.readInt();
        // The table is sized for the stored count before the pairs are re-inserted through put.
        this.allocate(i);
        while (true) {
            int i2 = i - 1;
            if (i <= 0) {
                return;
            }
            this.put(objectInput.readByte(), objectInput.readInt());
            i = i2;
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("{");
        byte[] bArr = this.states;
        byte[] bArr2 = this.values;
        int[] iArr = this.intValues;
        int length = bArr2.length;
        boolean z = true;
        int i = length;
        while (true) {
            int i2 = i - 1;
            if (i <= 0) {
                // Entries print in descending slot order, not in insertion order.
                return sb.append("}").toString();
            }
            if (bArr[i2] == (byte) 1) {
                byte b = bArr2[i2];
                int i3 = iArr[i2];
                if (z) {
                    z = false;
                } else {
                    sb.append(", ");
                }
                sb.append(b);
                sb.append("=");
                sb.append(i3);
            }
            i = i2;
        }
    }

    @Override
    public final void rehash(int i) {
        int i2;
        byte[] bArr = this.values;
        int length = bArr.length;
        int[] iArr = this.intValues;
        byte[] bArr2 = this.states;
        this.values = new byte[i];
        this.intValues = new int[i];
        this.states = new byte[i];
        // Only live slots are re-inserted, so slots with state 2 are dropped during a resize.
        for (int i3 = length - 1; i3 >= 0; i3--) {
            if (bArr2[i3] == (byte) 1) {
                i2 = insertKey(bArr[i3]);
                this.intValues[i2] = iArr[i3];
            }
        }
    }

    @Override
    public final void writeExternal(ObjectOutput objectOutput) throws IOException {
        objectOutput.writeByte(0);
        super.writeExternal(objectOutput);
        // The count written here has to equal the number of live slots written below, because
        // readExternal reads exactly that many pairs.
        objectOutput.writeInt(this.size);
        byte arr[] = this.states;
        int i = arr.length;
        while (true) {
            int i2 = i - 1;
            if (i <= 0) {
                return;
            }
            if (arr[i2] == 1) {
                objectOutput.writeByte(this.values[i2]);
                objectOutput.writeInt(this.intValues[i2]);
            }
            i = i2;
        }
    }

    public ByteIntMap() {
    }

    public ByteIntMap(int i, int i2) {
        super(i, i2);
    }
}
