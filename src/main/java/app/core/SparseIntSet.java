/*
 * An int hash set over IntHashBase's parallel keys and states arrays, where only slots in state 1
 * hold members. add, rehash and readExternal all insert through insertOrIndex. equals, hashCode,
 * toArray, toString and writeExternal walk the slots from the end down, so output order follows
 * slot layout, not insertion order. writeExternal and readExternal share a versioned layout.
 */
package app.core;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;

public final class SparseIntSet extends IntHashBase implements IntCollection
{
    public final Marker19 iterator()
    {
        return new IndexedElementView(this, 4);
    }
    
    public final boolean add(final int value)
    {
        // A negative index returns false without calling afterInsert. Otherwise afterInsert
        // receives freeSlotUsed as it stands after the insert.
        final int insertOrIndex = insertOrIndex(value);
        if (insertOrIndex < 0) {
            return false;
        }
        this.afterInsert(this.freeSlotUsed);
        return true;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (!(o instanceof SparseIntSet)) {
            return false;
        }
        final SparseIntSet set = (SparseIntSet)o;
        // Equal sizes plus every member of this set being found in the other make the sets equal,
        // whatever their capacities or slot orders.
        if (set.size != this.size) {
            return false;
        }
        int i = this.states.length;
        while (i-- > 0) {
            // A state of 1 marks an occupied slot
            if (this.states[i] == 1 && !set.hasKey(this.keys[i])) {
                return false;
            }
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        int n = 0;
        int i = this.states.length;
        while (i-- > 0) {
            if (this.states[i] == 1) {
                // Members are summed with int wraparound, so slot order doesn't matter and equal
                // sets hash alike: {1, 2} gives 3.
                n += this.keys[i];
            }
        }
        return n;
    }
    
    @Override
    public final void readExternal(final ObjectInput objectInput) throws IOException, ClassNotFoundException {
        // The read order must mirror writeExternal: version byte, base state, count, then for
        // version 1 and later the load factor and no-entry value, then the members.
        final byte version = objectInput.readByte();
        super.readExternal(objectInput);
        int count = objectInput.readInt();
        // Load factor and no-entry value are only present from version 1 on
        if (version >= 1) {
            this.loadFactor = objectInput.readFloat();
            final int noEntryValue = objectInput.readInt();
            this.noEntryValue = noEntryValue;
            if (noEntryValue != 0) {
                Arrays.fill(this.keys, noEntryValue);
            }
        }
        // Capacity is set from the count before the members are re-added one by one through add.
        this.allocate(count);
        while (count-- > 0) {
            this.add(objectInput.readInt());
        }
    }
    
    @Override
    public final int[] toArray() {
        final int[] array = new int[this.size];
        final int[] keys = this.keys;
        final byte[] states = this.states;
        int length = states.length;
        int n = 0;
        while (length-- > 0) {
            if (states[length] == 1) {
                array[n] = keys[length];
                ++n;
            }
        }
        return array;
    }
    
    @Override
    public final String toString()
    {
        final StringBuilder sb = new StringBuilder(2 + this.size * 2);
        sb.append("{");
        int n = 1;
        int i = this.states.length;
        while (i-- > 0) {
            if (this.states[i] == 1) {
                sb.append(this.keys[i]);
            	// n counts members written so far, so a comma follows each member except the
            	// size-th, and two members print as {a,b}.
            	if (n++< this.size) {
                    sb.append(",");
                }
            }
        }
        sb.append("}");
        return sb.toString();
    }
    
    @Override
    public final void rehash(final int n) {
        final int[] keys = this.keys;
        final int length = keys.length;
        final byte[] states = this.states;
        this.keys = new int[n];
        this.states = new byte[n];
        // Only occupied old slots are reinserted into the new arrays of length n, and size stays
        // as it was because afterInsert is not called.
        for (int i = length; i-- > 0;) {
            if (states[i] == 1) {
                this.insertOrIndex(keys[i]);
            }
        }
    }
    
    @Override
    public final void writeExternal(final ObjectOutput objectOutput) throws IOException {
        // Always writes version 1, so the load factor and no-entry value are always included.
        objectOutput.writeByte(1);
        super.writeExternal(objectOutput);
        objectOutput.writeInt(this.size);
        objectOutput.writeFloat(this.loadFactor);
        objectOutput.writeInt(this.noEntryValue);
        final int length = this.states.length;
        int n = length;
        while (n-- > 0) {
            if (this.states[n] == 1) {
                objectOutput.writeInt(this.keys[n]);
            }
        }
    }
    
    static final long serialVersionUID = 1L;
    
    public SparseIntSet() {
    }
    
    public SparseIntSet(final int n) {
        super(n);
    }
}
