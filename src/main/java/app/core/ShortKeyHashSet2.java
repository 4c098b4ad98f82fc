package app.core;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * A hash set of short keys using open addressing. Slot states are kept in
 * {@code states} (0 free, 1 full, 2 removed) and the keys in a parallel
 * array.
 */
public abstract class ShortKeyHashSet2 extends Container {
	/**
	 * Changing this value makes previously serialized instances incompatible.
	 */
	static final long serialVersionUID = 1L;

	public short fillValue, noEntryValue;
	public transient short[] keys;
	public boolean added;

	/**
	 * Inserts the specified key into the set if it's not already present.
	 *
	 * @param k the key to insert
	 * @return the index where the key is located, or the negative index of an
	 *         existing key
	 */
	public final int insertKey(final short k) {
		// Probing wraps by keys.length while the home slot uses states.length, so both arrays
		// must stay the same length.
		int ks = this.keys.length;
		int h = k;
		// Clears the sign bit so negative keys give a non-negative home slot; for example, k = -1
		// gives h = 0x7fffffff.
		h &= 0x7fffffff;
		int i = h % this.states.length;
		int index = i;
		byte[] fa = this.states;
		byte fi = fa[i];
		this.added = false;
		if (fi == 0) {
			this.added = true;
			this.keys[i] = k;
			fa[i] = 1;
			return index;
		} else if (fi == 1 && this.keys[i] == k) {
			// A present key returns -i - 1, so slot 0 returns -1 and stays distinct from a fresh
			// insert at slot 0.
			return -i - 1;
		} else {
			h = ViewUtils3.wrapIndex(ks, 2, h, 1);
			int j = index;
			int first = -1;

			int free;
			do {
				// Remembers only the first removed slot on the path, so it can be reused if the
				// key turns out to be absent.
				if (fi == 2 && first == -1) {
					first = j;
				}

				// Probes step backwards by h and wrap at the array end.
				j -= h;
				if (j < 0) {
					j += ks;
				}

				fi = fa[j];
				if (fi == 0) {
					// A free slot proves the key is absent, so the earliest removed slot is filled
					// in preference to this one.
					if (first != -1) {
						this.keys[first] = k;
						fa[first] = 1;
						index = first;
					} else {
						this.added = true;
						this.keys[j] = k;
						fa[j] = 1;
						index = j;
					}

					return index;
				}

				if (fi == 1 && this.keys[j] == k) {
					index = -j - 1;
					return index;
				}

				free = j;
			} while (free != i);

			// With no free slot anywhere, a removed slot is the only remaining place to insert.
			if (first == -1) {
				throw new IllegalStateException("No free or removed slots available. Key set full?!!");
			} else {
				this.keys[first] = k;
				fa[first] = 1;
				return first;
			}
		}
	}

	/**
	 * Returns the "no entry" value.
	 *
	 * @return the no entry value
	 */
	public final short peekShort() {
		return this.noEntryValue;
	}

	@Override
	public int allocate(int newCapacity) {
		// Keys are sized to whatever capacity super settles on, and the new array does not carry
		// old keys over.
		newCapacity = super.allocate(newCapacity);
		this.keys = new short[newCapacity];
		return newCapacity;
	}

	@Override
	public void removeAt(int index) {
		// The key is reset to fillValue before super updates the slot state.
		this.keys[index] = this.fillValue;
		super.removeAt(index);
	}

	/**
	 * Returns true if the set contains the given key.
	 *
	 * @param o the key to check for
	 * @return true if the set contains the given key, false otherwise
	 */
	public final boolean contains(short o) {
		return this.indexOf(o) >= 0;
	}

	/**
	 * Returns the index of the given key in the set.
	 *
	 * @param k the key to find the index of
	 * @return the index of the given key, or -1 if the key is not found
	 */
	public final int indexOf(final short k) {
		byte[] fa = this.states;
		short[] keys2 = this.keys;
		int ks = keys2.length;

		int h = k;
		h &= 0x7fffffff;
		int i = h % fa.length;
		byte f = fa[i];
		if (f == 0) {
			return -1;
		} else if (f == 1 && keys2[i] == k) {
			return i;
		} else {
			h = ViewUtils3.wrapIndex(ks, 2, h, 1);
			int j = i;
			int result = -1;

			do {
				j -= h;
				if (j < 0) {
					j += ks;
				}

				f = fa[j];
				// A free slot ends the search, because add would have placed the key here or
				// earlier.
				if (f == 0) {
					return -1;
				}

				// Removed slots may still hold the old key, so their state is checked as well as
				// the key.
				if (k == keys2[j] && f != 2) {
					return j;
				}
			} while (j != i);

			return result;
		}
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// Discards the leading byte written by writeExternal; the read order must match the write
		// order exactly.
		in.readByte();
		super.readExternal(in);
		this.fillValue = in.readShort();
		this.noEntryValue = in.readShort();
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		out.writeByte(0);
		super.writeExternal(out);
		out.writeShort(this.fillValue);
		out.writeShort(this.noEntryValue);
	}
}
