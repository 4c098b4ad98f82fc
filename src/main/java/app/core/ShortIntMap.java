/*
 * Hash map from short keys to int values built on AbstractShortHashSet. Keys and slot states live
 * in the parent, and state 1 marks a live slot. values is a parallel array that allocate and
 * rehash resize together with the keys. Lookups of missing keys return maxFill, which the
 * no-argument constructor sets to 0.
 */
package app.core;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class ShortIntMap extends AbstractShortHashSet {

	static final long serialVersionUID = 1L;
	public transient int values[];

	public ShortIntMap() {
		defaultValue = 0;
        maxFill = 0;
	}

	public int getValue(short p_key) {
		int idx = indexOf(p_key);
		return idx < 0 ? maxFill : values[idx];
	}

	public void putValue(int p_value, short p_key) {
		int idx = insert(p_key);
		boolean isNew = true;
		// A negative index from insert means the key already sits at slot -idx-1. In that case its
		// value is overwritten, and afterInsert runs only for new keys.
		if (idx < 0) {
			idx = -idx - 1;
			int old = values[idx];
			isNew = false;
		}
		values[idx] = p_value;
		if (isNew) {
			afterInsert(added);
		}
	}

	@Override
	public boolean equals(Object p_object) {
		if (!(p_object instanceof ShortIntMap)) {
			return false;
		}
		ShortIntMap other = (ShortIntMap) p_object;
		if (other.size != size) {
			return false;
		}
		int[] vals = values;
		byte[] sta = this.states;
		int i = vals.length;
		while (i-- > 0) {
			if (sta[i] == 1) {
				int otherIdx = other.indexOf(keys[i]);
				int thisVal = vals[i];
				// Sizes must match, and every key must be present in both maps with the same
				// value.
				if (otherIdx < 0 || thisVal != other.values[otherIdx]) {
					return false;
				}
			}
		}
		return true;
	}

	@Override
	public int allocate(int p_buckets) {
		int capacity = super.allocate(p_buckets);
		values = new int[capacity];
		return capacity;
	}

	@Override
	public int hashCode() {
		int hash = 0;
		byte[] sta = this.states;
		int[] vals = values;
		int i = vals.length;
		while (i-- > 0) {
			if (sta[i] == 1) {
				// The hash is the sum of key XOR value over live slots, so it does not depend on
				// slot order and equal maps hash alike.
				hash = hash + (keys[i] ^ vals[i]);
			}
		}
		return hash;
	}

	@Override
	public void removeAt(int p_index) {
		values[p_index] = maxFill;
		super.removeAt(p_index);
	}

	@Override
	public void readExternal(ObjectInput p_input) throws IOException, ClassNotFoundException {
		// Skips the leading byte that writeExternal writes as 0. The field order here must match
		// writeExternal.
		p_input.readByte();
		super.readExternal(p_input);
		int count = p_input.readInt();
		// The table is sized from the stored entry count before the pairs are inserted again.
		allocate(count);
		while (count-- > 0) {
			short key = p_input.readShort();
			int value = p_input.readInt();
			putValue(value, key);
		}
	}

	public void forEachEntry(SlotListener p_observer) {
		byte[] sta = this.states;
		short[] keyArr = this.keys;
		int[] valArr = this.values;
		int i = keyArr.length;
		while (i-- > 0) {
			if (sta[i] == 1) {
				p_observer.onSlotChanged(keyArr[i], valArr[i]);
			}
		}
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("{");
		forEachEntry(new StringElementVisitor(this, sb, 21));
		sb.append("}");
		return sb.toString();
	}

	@Override
	public void rehash(int p_size) {
		short[] oldKeys = this.keys;
		int i = oldKeys.length;
		int[] vals = this.values;
		byte[] sta = this.states;
		this.keys = new short[p_size];
		this.values = new int[p_size];
		this.states = new byte[p_size];
		while (i-- > 0) {
			// Only live slots are reinserted, into new key, value and state arrays of the
			// requested size.
			if (sta[i] == 1) {
				int idx = insert(oldKeys[i]);
				values[idx] = vals[i];
			}
		}
	}

	@Override
	public void writeExternal(ObjectOutput p_output) throws IOException {
		p_output.writeByte(0);
		super.writeExternal(p_output);
		p_output.writeInt(size);
		int i = states.length;
		while (i-- > 0) {
			if (states[i] == 1) {
				p_output.writeShort(keys[i]);
				p_output.writeInt(values[i]);
			}
		}
	}

	public ShortIntMap(int p_capacity, int p_threshold) {
		super(p_capacity, p_threshold);
	}
}
