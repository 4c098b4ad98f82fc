package app.core;

import java.util.Arrays;

/**
 * A hash set for bytes, using an open addressing hash table internally.
 */
public abstract class ByteKeyHashSet extends Container
{
	static final long serialVersionUID = 1L;

	/** Set by {@link #insertKey(byte)} when the key was stored in a free slot. */
	public boolean added;

	/** The hash set's entries. */
	public transient byte[] values;

	/** Value written into slots that hold no key. */
	public byte defaultValue;

	/**
	 * Constructor.
	 */
	public ByteKeyHashSet()
	{
		super();
		this.defaultValue = NoEntryValues.DEFAULT_BYTE;
		// The fill runs only for a nonzero default, since a new byte array already holds zeros.
		if (this.defaultValue != 0)
			Arrays.fill(this.values, this.defaultValue);
	}

	/**
	 * @see Container#Container(int, int)
	 */
	public ByteKeyHashSet(final int count, final int factor)
	{
		super(count, factor);
	}

	/**
	 * @see Container#Container(int)
	 */
	public ByteKeyHashSet(final int count)
	{
		super(count);
		this.defaultValue = NoEntryValues.DEFAULT_BYTE;
		if (this.defaultValue != 0)
			Arrays.fill(this.values, this.defaultValue);
	}

	/**
	 * @see Container#allocateKeys(int)
	 */
	@Override
	public int allocate(final int n)
	{
		final int count = super.allocate(n);
		// Values are sized to the capacity the superclass returned, so they match the slot count
		// that indexOfKey and insertKey use.
		this.values = new byte[count];

		return count;
	}

	/**
	 * Copies the default value into the set's slot with the given index.
	 * 
	 * @see Container#copyDefaultAt(int)
	 */
	@Override
	public void removeAt(final int index)
	{
		// The value slot is reset before the superclass handles the same index.
		this.values[index] = this.defaultValue;
		super.removeAt(index);
	}

	/**
	 * Inquires if the specified key is contained in the hash set.
	 * 
	 * @param key
	 *            the key to inquire for
	 * @return {@code true} if the key is found, {@code false} otherwise
	 */
	public boolean containsKey2(final byte key)
	{
		return containsKey(key);
	}

	/**
	 * Retrieves the index of the given key within the internal array
	 * 
	 * @param key
	 *            the key
	 * @return the index or {@code -1} if the key was not found
	 */
	public final int indexOfKey(final byte key)
	{
		final byte[] states = this.states;
		final byte[] keys = this.values;

		// The mask keeps the hash non-negative, so key -1 gives 2147483647 and start always lies
		// in 0 to length - 1.
		final int hash1 = 0x7FFFFFFF & key;
		final int start = hash1 % states.length;
		final int length = keys.length;
		final int hash2 = ViewUtils3.wrapIndex(length, 2, hash1, 1);
		for (int index = start;;)
		{
			// State 0 is free and ends the search, 1 is occupied and gets compared, and any other
			// state is removed and skipped.
			switch (states[index])
			{
			case 0:
				return -1;
			case 1:
				if (key == keys[index])
					return index;
				break;
			}
			// Probing steps backward by hash2 and wraps to the end of the table when it goes past
			// 0.
			index -= hash2;
			if (index < 0)
			{
				index += length;
			}

			// probed every slot once
			if (index == start)
				return -1;
		}
	}

	/**
	 * Inquires if the specified key is contained in the hash set.
	 * 
	 * @param key
	 *            the key to inquire for
	 * @return {@code true} if the key is found, {@code false} otherwise
	 */
	public final boolean containsKey(final byte key)
	{
		return (this.indexOfKey(key) >= 0);
	}

	/**
	 * Inserts a key to the table.
	 * 
	 * @param key
	 *            the key to insert
	 * @return the index where the key was inserted, or -index - 1 if the key was already present
	 */
	public final int insertKey(final byte key)
	{
		final int hash1 = 0x7FFFFFFF & key;
		final byte[] states = this.states;
		final byte[] keys = this.values;
		final int start = hash1 % states.length;
		final int length = keys.length;
		final int hash2 = ViewUtils3.wrapIndex(length, 2, hash1, 1);
		int index = start;
		int firstIndex = -1;
		byte state = states[index];
		// added is reset on every call and set true only when a free slot is taken with no removed
		// slot seen before. Reusing a removed slot leaves it false.
		added = false;
		// find first removed or free slot and also check if key is already present
		do
		{
			switch (state)
			{
			case 0:
				if (firstIndex == -1)
				{
					added = true;
					keys[index] = key;
					states[index] = 1;
					return index;
				}
				// Reaching a free slot means the key is absent, so the key goes into the first
				// removed slot met on the way.
				keys[firstIndex] = key;
				states[firstIndex] = 1;
				return firstIndex;
			case 1:
				if (key == keys[index])
					return -index - 1;
				break;
			default: // case REMOVED
				if (firstIndex == -1)
				{ // reusability
					firstIndex = index;
				}
			}

			index -= hash2;
			if (index < 0)
			{
				index += length;
			}

			state = states[index];
		}
		while (index != start);
		// check if even a free slot was found. this can only happen if map is
		// almost full
		if (firstIndex == -1)
		{
			throw new IllegalStateException("No free or removed slots available. Key set full?!!");
		}
		// The probe came back to start without reaching a free slot, so the first removed slot is
		// reused.
		keys[firstIndex] = key;
		states[firstIndex] = 1;
		return firstIndex;
	}
}
