package app.core;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;

/**
 * Open-addressing map from short keys to short values. The values array runs parallel to the
 * parent's keys and states arrays, and a slot holds an entry only where states[i] is 1.
 */
public final class ShortShortMap extends ShortKeyHashSet2 implements ShortCollection
{
    static final long serialVersionUID = 1L;
    /**
     * Transient because writeExternal writes entries itself. allocateCapacity and rehash keep it
     * the same length as keys.
     */
    public transient short[] values;

    public ShortShortMap()
    {
        // Both markers are 0, so getAt returns 0 for a missing key, the same as for a key stored
        // with value 0.
        this.fillValue = 0;
        this.noEntryValue = 0;
    }

    /**
     * Walks slots from the end, so keys come out in reverse slot order. The result has exactly
     * size entries, which holds only while size equals the number of used slots.
     */
    public final short[] keys()
    {
        byte[] states = this.states;
        short[] keys = this.keys;
        int i = keys.length;
        short[] result = new short[this.size];
        int j = 0;

        while (true)
        {
            int k = i--;

            if (k <= 0)
            {
                break;
            }
            if (states[i] == 1)
            {
                result[j++] = keys[i];
            }
        }

        return result;
    }

    /**
     * Visits each key and value; stops early when the visitor returns false. Returns whether every
     * entry was visited.
     */
    public final boolean forEach(ShortPairVisitor visitor)
    {
        byte[] states = this.states;
        short[] keys = this.keys;
        short[] values = this.values;
        int i = keys.length;

        while (true)
        {
            int j = i--;

            if (j <= 0)
            {
                break;
            }
            if (states[i] == 1)
            {
                short p0 = keys[i];
                short p1 = values[i];
                if (!visitor.visit(p0, p1))
                {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns the previous value, or noEntryValue (0) when the key is new.
     */
    public final short put(short key, short value)
    {
        int i = this.insertKey(key);
        short prev = this.noEntryValue;
        boolean newEntry = true;
        // insertKey reports an existing key as -(slot + 1). For example, -4 means slot 3.
        if (i < 0)
        {
            i = -i - 1;
            prev = this.values[i];
            newEntry = false;
        }
        this.values[i] = value;
        // Only a new key can fill the table. The value is written before the rehash check so that
        // it moves with its key.
        if (newEntry)
        {
            this.afterInsert(this.added);
        }
        return prev;
    }

    @Override
    public final short getAt(short key)
    {
        int index = this.indexOf(key);
        // A missing key gives noEntryValue.
        return index < 0 ? this.noEntryValue : this.values[index];
    }

    @Override
    public final void clear()
    {
        super.clear();
        // Zeroing used afterwards marks every slot as free.
        Arrays.fill(this.keys, 0, this.keys.length, this.fillValue);
        Arrays.fill(this.values, 0, this.values.length, this.noEntryValue);
        Arrays.fill(this.states, 0, this.states.length, (byte) 0);
    }

    /**
     * Accepts any ShortCollection of the same size and checks only this map's keys against it.
     */
    @Override
    public final boolean equals(Object other)
    {
        if (!(other instanceof ShortCollection))
        {
            return false;
        }
        else
        {
            ShortCollection hash = (ShortCollection) other;
            if (hash.size() != this.size)
            {
                return false;
            }
            else
            {
                short[] values = this.values;
                byte[] states = this.states;
                short noEntry = this.noEntryValue;
                // The other collection's own no-entry marker, so a key it lacks can be recognised.
                short missing = hash.peekShort();
                int i = values.length;

                while (true)
                {
                    int j = i--;

                    if (j <= 0)
                    {
                        break;
                    }
                    if (states[i] == 1)
                    {
                        short otherVal = hash.getAt(this.keys[i]);
                        short myVal = values[i];
                        // Fails only on a real mismatch. Values equal to both sides' no-entry
                        // markers count as matching.
                        if (myVal != otherVal && (myVal != noEntry || otherVal != missing))
                        {
                            return false;
                        }
                    }
                }

                return true;
            }
        }
    }

    @Override
    public final int allocate(int size)
    {
        // Replaces values with a new zeroed array of the size the parent chose, so stored values
        // are dropped.
        int allocSize = super.allocate(size);
        this.values = new short[allocSize];

        return allocSize;
    }

    /**
     * Sums key XOR value over occupied slots, so the result does not depend on slot layout. For
     * example, key 3 with value 5 adds 6.
     */
    @Override
    public final int hashCode()
    {
        byte[] states = this.states;
        short[] values = this.values;
        int result = 0;
        int i = values.length;

        while (true)
        {
            int j = i--;
            if (j <= 0)
            {
                break;
            }

            if (states[i] == 1)
            {
                result += this.keys[i] ^ values[i];
            }
        }
        return result;
    }

    @Override
    public final void removeAt(int i)
    {
        // Clears the value before the parent resets the slot's own state.
        this.values[i] = this.noEntryValue;
        super.removeAt(i);
    }

    /**
     * Reads the writeExternal format: a version byte (ignored), parent state, a count, then that
     * many key/value pairs. Capacity is sized from the count before any put.
     */
    @Override
    public final void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        in.readByte();
        super.readExternal(in);
        int cnt = in.readInt();
        this.allocate(cnt);

        while (true)
        {
            int i = cnt--;
            if (i <= 0)
            {
                break;
            }
            // Java evaluates arguments left to right, so the key is read before the value,
            // matching the write order.
            this.put(in.readShort(), in.readShort());
        }
    }

    @Override
    public final String toString()
    {
        StringBuilder buffer = new StringBuilder();
        buffer.append("{");
        // Entries as key=value, separated by commas.
        this.forEach((key, value) -> {
            if (buffer.length() > 1)
            {
                buffer.append(",");
            }
            buffer.append(key).append("=").append(value);
            return true;
        });
        buffer.append("}");

        return buffer.toString();
    }

    /**
     * Builds fresh arrays of newCapacity and reinserts each occupied old slot. A key is never
     * already present in the new table, so insertKey gives a non-negative slot.
     */
    @Override
    public final void rehash(int newCapacity)
    {
        int oldLen = this.keys.length;
        short[] oldKeys = this.keys;
        short[] oldVals = this.values;
        byte[] oldUsed = this.states;
        this.keys = new short[newCapacity];
        this.values = new short[newCapacity];
        this.states = new byte[newCapacity];
        int i = oldLen;

        while (true)
        {
            int j = i--;
            if (j <= 0)
            {
                break;
            }
            if (oldUsed[i] == 1)
            {
                int idx = this.insertKey(oldKeys[i]);
                this.values[idx] = oldVals[i];
            }
        }
    }

    /**
     * A new key starts at 1 and an existing one goes up by 1. A short wraps from 32767 to -32768.
     */
    public final void increment(short key)
    {
        int i = this.insertKey(key);
        boolean newEntry = true;
        if (i < 0)
        {
            i = -i - 1;
            ++this.values[i];
            newEntry = false;
        }
        else
        {
            this.values[i] = 1;
        }

        if (this.states[i] == 1)
        {
            ;
        }

        if (newEntry)
        {
            this.afterInsert(this.added);
        }
    }

    /**
     * Format: byte 0, parent state, the entry count, then a key and value for each occupied slot,
     * from the last slot to the first.
     */
    @Override
    public final void writeExternal(ObjectOutput out) throws IOException
    {
        out.writeByte(0);
        super.writeExternal(out);
        out.writeInt(this.size);
        int size = this.states.length;

        while (true)
        {
            int i = size--;
            if (i <= 0)
            {
                return;
            }

            if (this.states[size] == 1)
            {
                out.writeShort(this.keys[size]);
                out.writeShort(this.values[size]);
            }
        }
    }
}
