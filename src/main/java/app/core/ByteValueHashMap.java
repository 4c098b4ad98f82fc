/*
 * Stores key to byte entries in the inherited key table, keeping each byte at the same slot index
 * as its key. Every operation that changes the tables keeps byteValues the same length as keys.
 * Serialization writes a format byte, the parent state, nullValue, the live count and then key and
 * value pairs; readExternal reads them back in that order. hashCode and equals look only at live
 * entries, so two maps with the same contents but different slot layouts compare equal.
 */
package app.core;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Array;
import java.util.Arrays;

/**
 * Open-addressing map from object keys to byte values: byteValues runs parallel to keys, and a
 * slot is live only when its key is neither FREE nor REMOVED.
 */
public final class ByteValueHashMap extends TObjectHash {

    static final long serialVersionUID = 1L;
    /**
     * Transient because writeExternal writes the values itself, next to their keys.
     */
    public transient byte[] byteValues;
    /**
     * Written into every slot that is empty or removed; equals also uses it as the value of a
     * missing key.
     */
    public byte nullValue = NoEntryValues.DEFAULT_VALUE;

    @Override
    public int initCapacity(final int capacity) {
        // Sizes the value table from the capacity the parent actually chose, which may differ from
        // the request.
        int capa = super.initCapacity(capacity);
        this.byteValues = new byte[capa];
        return capa;
    }

    @Override
    public void resize(final int newCapa) {
        final Object[] oldKeyTable = this.keys;
        final int oldCapa = oldKeyTable.length;
        final byte[] oldValueTable =  this.byteValues;
        this.byteValues = new byte[newCapa];
        final byte nullValue = this.nullValue;
        // Every slot starts as FREE with nullValue, then each live old key is placed again.
        Arrays.fill(this.keys = new Object[newCapa], FREE);
        Arrays.fill(this.byteValues, nullValue);
        // insertKey returns a negative index when the key is already present; a duplicate among
        // live old keys therefore throws keyConflict.
        for (int i = oldCapa; i-- > 0;) {
            Object key = oldKeyTable[i];
            if (key != FREE && key != REMOVED) {
                final int idx = this.insertKey(key);
                if (idx >= 0) {
                    this.keys[idx] = key;
                    this.byteValues[idx] = oldValueTable[i];
                } else {
                    throw TObjectHash.keyConflict("", this.keys[-idx - 1], key);
                }
            }
        }
    }

    @Override
    public void recordRemoval(final int idx) {
        // The value is reset before the parent marks the slot removed.
        this.byteValues[idx] = this.nullValue;
        super.recordRemoval(idx);
    }

    public byte[] toByteArray() {
        // Values are collected from the highest slot down, so their order follows slot position
        // rather than insertion order.
        byte[] array = new byte[this.count];
        int j = 0;
        for(int i = this.byteValues.length; i-- > 0;) {
            Object k = this.keys[i];
            if (k != FREE && k != REMOVED) {
                array[j++] = this.byteValues[i];
            }
        }
        return array;
    }
    
    public Object[] toArray(Object[] res) {
        if (res.length < this.count) {
            // A new array of the same component type is made only when res is too short; a longer
            // res keeps its trailing elements unchanged.
            res = (Object[]) Array.newInstance(res.getClass().getComponentType(), this.count);
        }
        int j = 0;
        for(int i = this.keys.length; i-- > 0;) {
            Object k = this.keys[i];
            if (k != FREE && k != REMOVED) {
                res[j++] = k;
            }
        }

        return res;
    }

    public void putByte(final byte value, final Object key) {
        int idx = this.insertKey(key);
        boolean newItem = true;

        // A negative index means the key already exists at -idx - 1; its value is overwritten and
        // no insertion is recorded.
        if (idx < 0) {
            newItem = false;
            idx = -idx - 1;
        }

        byte oldValue = this.byteValues[idx];
        this.byteValues[idx] = value;

        if (newItem) {
            this.recordInsertion(usedFreeSlot);
        }
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // The leading format byte is read and discarded so that the stream stays aligned with
        // writeExternal.
        in.readByte();
        super.readExternal(in);
        this.nullValue = in.readByte();
        
        int len = in.readInt();
        // The table is sized for len entries before the pairs are reinserted through putByte.
        this.initCapacity(len);
        while (len-- > 0) {
            Object key = in.readObject();
            byte value = in.readByte();
            this.putByte(value, key);
        }
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        out.writeByte(0);

        super.writeExternal(out);
        out.writeByte(this.nullValue);

        out.writeInt(this.count);
        for (int i = this.keys.length; i-- > 0;) {
            Object k = this.keys[i];
            if (k != REMOVED && k != FREE) {
                out.writeObject(k);
                out.writeByte(this.byteValues[i]);
            }
        }
    }

    @Override
    public int hashCode() {
        // The per-entry terms are added together, which does not depend on order, so equal maps
        // give equal hashes whatever their slot layout.
        int h = 0;
        Object[] keyTable = this.keys;
        byte[] valueTable = this.byteValues;

        for (int i = valueTable.length; i-- > 0;) {
            Object k = keyTable[i];
            if (k != FREE && k != REMOVED) {
                byte v = valueTable[i];
                h += v ^ (k == null ? 0 : k.hashCode());
            }
        }
        return h;
    }

    @Override
    public boolean equals(Object o) {
        // Counts are compared first. An entry whose value equals this map's nullValue matches only
        // if the other map contains the key and holds its own nullValue there. Otherwise the
        // values must be equal, and a missing key reads as the other map's nullValue. A
        // ClassCastException yields false.
        if (!(o instanceof ByteValueHashMap)) return false;

        ByteValueHashMap m = (ByteValueHashMap) o;

        if (((LoadFactorHashTable) m).count != this.count) {
            return false;
        }

        try {
            IndexedSlot i = new IndexedSlot(this, 0);
            while (i.hasNext()) {
                i.runAction();
                Object k = i.getElement();
                byte v = ((ByteValueHashMap) i.source).byteValues[i.index];
                if (v == this.nullValue) {
                    ByteValueHashMap other = (ByteValueHashMap) m;
                    int idx = other.indexOf(k);
                    byte mv = idx < 0 ? other.nullValue : other.byteValues[idx];
                    if (mv != ((ByteValueHashMap) m).nullValue || !((ByteValueHashMap) m).containsKey(k)) {
                        return false;
                    }
                } else {
                    ByteValueHashMap other = (ByteValueHashMap) m;
                    int idx = other.indexOf(k);
                    byte mv = idx < 0 ? other.nullValue : other.byteValues[idx];
                    if (v != mv) {
                        return false;
                    }
                }
            }
        } catch (ClassCastException ex) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        
        // Produces text like {a=1,b=2}, with entries in descending slot order.
        final StringBuilder res = new StringBuilder("{");
        boolean first = true;

        
        Object[] keyTable = this.keys;
        byte[] valueTable = this.byteValues;

        for (int i = keyTable.length; i-- > 0;) {
            Object k = keyTable[i];
            if (k != FREE && k != REMOVED) {
                byte v = valueTable[i];
                if (!first) {
                    res.append(",");
                }
                res.append(k);
                res.append("=");
                res.append(v);
                first = false;
            }
        }
        res.append("}");
        return res.toString();
    }
}
