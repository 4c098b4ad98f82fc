/*
 * Keeps a set of short keys in an open-addressing hash table built on Container, which supplies
 * the per-slot states array read here as 0 empty, 1 occupied and 2 removed. allocate sizes the
 * keys array to the capacity the parent returns, and removeAt resets a slot's key before the
 * parent drops it. indexOf and insert hash a key the same way, try its home slot, then probe
 * backwards by a fixed step with wrap-around, so both methods walk the same chain. writeExternal
 * and readExternal must keep the same field order.
 */
package app.core;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public abstract class AbstractShortHashSet extends Container {
    /**
     * One key per slot, index-aligned with the inherited states array; transient, so default
     * serialization skips it and writeExternal does not write it either.
     */
    public transient short[] keys;
    public short defaultValue;
    public int maxFill;
    /**
     * Reset to false at the start of every insert and set true only on the paths that fill an
     * empty slot.
     */
    public boolean added;

    public AbstractShortHashSet() {
        super();
    }

    public AbstractShortHashSet(final int j, final int k) {
        super(j, k);
    }

    @Override
    public int allocate(final int j) {
        final int n = super.allocate(j);
        // Sized from the parent's returned capacity so every state slot has a matching key slot.
        this.keys = new short[n];
        return n;
    }

    @Override
    public void removeAt(final int n) {
        // The key is overwritten with defaultValue before the parent call updates the slot's
        // state.
        this.keys[n] = this.defaultValue;
        super.removeAt(n);
    }

    /**
     * Fast lookup of index slot, where the entries is hashed to.
     *
     * @param key
     * 			to look for.
     * @return the found slot or -1 if key was not found.
     */
    public final int indexOf(final short key) {
        final byte[] states = this.states;
        final short[] vals = this.keys;
        final int length = states.length;
        // The short is sign-extended to int, so the mask clears the sign bit: key -1 gives
        // 2147483647, and with 16 slots 2147483647 % 16 puts it in slot 15.
        final int hash = 0x7FFFFFFF & key;
        final int n = hash % length;
        final byte t = states[n];
        int found = -1;
        if (t == 0) {
            return -1;
        }
        if (t == 1 && vals[n] == key) {
            return n;
        }
        final int capacity = vals.length;
        // The probe step comes from the capacity and hash, so one key always follows the same slot
        // sequence, which lets lookups retrace insert's path.
        final int step = ViewUtils3.wrapIndex(capacity, 2, hash, 1);
        int ix = n;
        do {
            ix -= step;
            if (ix < 0) {
                ix += capacity;
            }
            final byte state = this.states[ix];
            // An empty slot ends the chain, because insert would have placed the key here or
            // earlier.
            if (state == 0) {
                return found;
            }
            // A removed slot (state 2) may still hold an old key, so the state test stops it from
            // matching; the loop stops after one full circle back to the home slot.
            if (key == this.keys[ix] && state != 2) {
                found = ix;
                return found;
            }
        } while (ix != n);
        return found;
    }

    /**
     * @param key key to insert.
     * @return
     * 		the slot the entry was inserted into. If the key is already present returns the complementary value (negative).
     * 		To get the real index use -index -1.
     */
    public final int insert(final short key) {
        final int hash = 0x7FFFFFFF & key;
        final byte[] states = this.states;
        final int n = hash % states.length;
        byte s = states[n];
        this.added = false;
        if (s == 0) {
            this.added = true;
            this.keys[n] = key;
            states[n] = (byte) 1;
            return n;
        }
        if (s == 1 && this.keys[n] == key) {
            // Key already present: slot 3 returns -4, and the caller recovers -(-4) - 1 = 3.
            return -n - 1;
        }
        final int capacity = this.keys.length;
        final int step = ViewUtils3.wrapIndex(capacity, 2, hash, 1);
        int ix = n;
        // first removed slot met while probing, reused for the new key
        int value = -1;
        byte[] currentStates;
        do {
            // Remembers the first removed slot on the chain, the home slot included, so a new key
            // can reuse it instead of lengthening the chain.
            if (s == 2 && value == -1) {
                value = ix;
            }
            ix -= step;
            if (ix < 0) {
                ix += capacity;
            }
            currentStates = this.states;
            s = currentStates[ix];
            // Reaching an empty slot proves the key is absent; it goes into the remembered removed
            // slot if one was seen, else into this empty slot.
            if (s == 0) {
                if (value != -1) {
                    this.keys[value] = key;
                    currentStates[value] = (byte) 1;
                } else {
                    this.added = true;
                    this.keys[ix] = key;
                    currentStates[ix] = (byte) 1;
                    value = ix;
                }
                return value;
            }
            if (s == 1 && this.keys[ix] == key) {
                value = -ix - 1;
                return value;
            }
        } while (ix != n);
        // A full circle found neither the key nor an empty slot, so only a removed slot seen on
        // the way can take the key.
        if (value == -1) {
            throw new IllegalStateException("No free or removed slots available. Key set full?!!");
        }
        this.keys[value] = key;
        currentStates[value] = (byte) 1;
        return value;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // Reads and discards the leading byte that writeExternal writes as 0, then reads the
        // fields in the order they were written.
        in.readByte();
        super.readExternal(in);
        this.defaultValue = in.readShort();
        this.maxFill = in.readInt();
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        out.writeByte(0);
        super.writeExternal(out);
        out.writeShort(this.defaultValue);
        out.writeInt(this.maxFill);
    }

    static final long serialVersionUID = 1L;
}
