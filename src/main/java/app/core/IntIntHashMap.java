/*
 * Stores int keys to int values in open-addressed parallel arrays. keys and states come from the
 * base class, valueSlots is kept the same length, and state 1 marks a used slot. put, get and
 * removeAt locate slots through the base's insertOrIndex and indexOf, and allocate and rehash
 * rebuild valueSlots together with the other arrays. writeExternal and readExternal carry a
 * version byte, the base data, the entry count and then each key/value pair.
 */
package app.core;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;

public final class IntIntHashMap extends IntHashBase {

	static final long serialVersionUID = 1L;
	/**
	 * Entry i holds the value for the key in slot i of keys.
	 */
	public transient int[] valueSlots;
	/** The key that marks an empty slot (the base's no-entry value, kept for the keys). */
	public int noEntryKey;

	/**
	 * Both sentinels start at 0, so get returns 0 both for a missing key and for a key stored with
	 * 0.
	 */
	public IntIntHashMap() {
		noEntryKey = 0;
		noEntryValue = 0;
	}

	public IntIntHashMap(int i, float f) {
		super(i, f);
	}

	@Override
	public final void removeAt(int i) {
		// The value is reset before the base frees the slot.
		this.valueSlots[i] = noEntryValue;
		super.removeAt(i);
	}

	@Override
	public final void clear() {
		super.clear();
		int ai[] = keys;
		Arrays.fill(ai, 0, ai.length, noEntryKey);
		int ai1[] = valueSlots;
		Arrays.fill(ai1, 0, ai1.length, noEntryValue);
		byte abyte0[] = states;
		Arrays.fill(abyte0, 0, abyte0.length, (byte) 0); // FLAG_FREE
	}

	public final void forEach(final IntIntProcedure action) {
		final byte abyte0[] = states;
		final int ai[] = keys;
		final int ai1[] = valueSlots;
		int i = ai.length;
		// Walks slots from the highest index down, so callbacks follow slot order, not insertion
		// order.
		do {
			int j = i - 1;
			if (i <= 0) {
				break;
			}
			if (abyte0[j] == 1) // FLAG_SET
			{
				action.execute(ai[j], ai1[j]);
			}
			i = j;
		} while (true);
	}

	public final int get(int i) {
		i = indexOf(i);
		return i < 0 ? noEntryValue : valueSlots[i];
	}

	@Override
	public final int hashCode() {
		final byte abyte0[] = states;
		final int ai[] = keys;
		final int ai1[] = valueSlots;
		int i = ai1.length;
		int k = 0;
		do {
			int j = i - 1;
			if (i <= 0) {
				break;
			}
			if (abyte0[j] == 1) // FLAG_SET
			{
				// Each pair adds key XOR value to the sum, so the hash depends only on which pairs
				// are present, not on where they sit.
				k += ai1[j] ^ ai[j];
			}
			i = j;
		} while (true);
		return k;
	}

	public final void put(int i, int j) {
		boolean flag = true;
		int k = insertOrIndex(i);
		if (k < 0) {
			// a negative index means the key is already present
			k = -k - 1;
			int previous = valueSlots[k];
			flag = false;
		}
		valueSlots[k] = j;
		// Only a newly inserted key reaches afterInsert. Overwriting an existing key just replaces
		// its value.
		if (flag) {
			afterInsert(freeSlotUsed);
		}
	}

	@Override
	public final boolean equals(Object obj) {
		if (!(obj instanceof IntIntHashMap)) {
			return false;
		}
		IntIntHashMap intintmap = (IntIntHashMap) obj;
		// Sizes must match, and then every used slot here is looked up in the other map with get.
		if (intintmap.size != size) {
			return false;
		}
		final int ai[] = valueSlots;
		final byte abyte0[] = states;
		int i = noEntryValue;
		int k = intintmap.noEntryValue;
		for (int l = ai.length; l-- > 0;) {
			if (abyte0[l] != 1) // FLAG_SET
			{
				continue;
			}
			int i1 = intintmap.get(keys[l]);
			int j1 = ai[l];
			// Values count as matching when equal or when each side holds its map's no-entry
			// value.
			if (j1 != i1 && (j1 != i || i1 != k)) {
				return false;
			}
		}

		return true;
	}

	@Override
	public final String toString() {
		final StringBuilder sbString = new StringBuilder("{");
		forEach(new StringElementVisitor(this, sbString, 9));
		return sbString.append("}").toString();
	}

	@Override
	public final int allocate(int i) {
		int j = super.allocate(i);
		// The value array is sized to the capacity the base returns, not to the requested count.
		valueSlots = new int[j];
		return j;
	}

	@Override
	public final void readExternal(ObjectInput objectinput)
		throws IOException, ClassNotFoundException
	{
		objectinput.readByte();
		super.readExternal(objectinput);
		int i = objectinput.readInt();
		// Space for the stored count is allocated before the put calls. The pairs are then read
		// back in the order writeExternal wrote them.
		allocate(i);
		while (i-- > 0) {
			int j = objectinput.readInt();
			int k = objectinput.readInt();
			put(j, k);
		}
	}

	@Override
	public final void rehash(int i) {
		final int oldCapacity = keys.length;
		final int oldKeys[] = keys;
		final int oldValues[] = valueSlots;
		final byte oldStates[] = states;
		keys = new int[i];
		valueSlots = new int[i];
		states = new byte[i];
		// Every used old slot is placed again in the fresh arrays. Keys were unique, so
		// insertOrIndex returns a free, non-negative index, and the value moves with its key.
		for (int j = oldCapacity; j-- > 0;) {
			if (oldStates[j] == 1) // FLAG_SET
			{
				final int key = oldKeys[j];
				final int index = insertOrIndex(key);
				valueSlots[index] = oldValues[j];
			}
		}
	}

	@Override
	public final void writeExternal(ObjectOutput objectoutput)
		throws IOException
	{
		// The version byte is 0, and readExternal reads it and discards it.
		objectoutput.writeByte(0);
		super.writeExternal(objectoutput);
		objectoutput.writeInt(size);
		for (int i = states.length; i-- > 0;) {
			if (states[i] == 1) // FLAG_SET
			{
				objectoutput.writeInt(keys[i]);
				objectoutput.writeInt(valueSlots[i]);
			}
		}
	}
}
