package app.core;

/**
 * Byte-keyed sums of weights over the open-addressed int key set: the breeding result adds each
 * entry's weight under its type, so types that repeat show their total.
 */
public final class WeightTable extends IntHashBase {

	static final long serialVersionUID = 1L;

	/** The weight per slot, parallel to the keys and states. */
	public transient float[] values;

	/** The key that marks an empty slot. */
	public int noEntryKey;

	/** The weight a missing type gives (hides the base's int no-entry key value). */
	public float noEntryValue;

	/** The slot type is stored in, or -(slot + 1) when it is already there (as insertOrIndex). */
	public final int find(byte type) {
		int index = insertOrIndex(type);
		consumeFreeSlot = freeSlotUsed;
		return index;
	}

	/** Whether the last find took a never-used slot (as freeSlotUsed). */
	public boolean consumeFreeSlot;

	/** How many types the table holds (as size). */
	public int entryCount;

	/** Counts a new type and grows the table when needed (as afterInsert). */
	public final void postInsertHook(boolean usedFreeSlot) {
		afterInsert(usedFreeSlot);
		entryCount = size;
	}

	/** The summed weight of the type, or noEntryValue when it has none. */
	public final float weightOf(byte type) {
		int index = indexOf(type);
		return index < 0 ? noEntryValue : values[index];
	}

	@Override
	public final int allocate(int capacity) {
		int length = super.allocate(capacity);
		values = new float[length];
		return length;
	}

	@Override
	public final void removeAt(int index) {
		values[index] = noEntryValue;
		super.removeAt(index);
		entryCount = size;
	}

	@Override
	public final void rehash(int capacity) {
		final int oldCapacity = keys.length;
		final int[] oldKeys = keys;
		final float[] oldValues = values;
		final byte[] oldStates = states;
		keys = new int[capacity];
		values = new float[capacity];
		states = new byte[capacity];
		for (int j = oldCapacity; j-- > 0;) {
			if (oldStates[j] == 1) {
				values[insertOrIndex(oldKeys[j])] = oldValues[j];
			}
		}
	}
}
