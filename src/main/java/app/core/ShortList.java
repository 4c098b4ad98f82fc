/*
 * Growable array of primitive shorts in which size counts the used slots at the front of items.
 * add, addInt and ensureCapacity grow the array, while valueSemantics decides whether equals and
 * hashCode compare contents or identity.
 */
package app.core;

public final class ShortList
{
	public final boolean valueSemantics;
	public int size;
	public short[] items;

	public ShortList()
	{
		this(true, 16);
	}

	public final void add(short value)
	{
		short[] data = items;
		int count = size;
		if (count == data.length)
		{
			// Grows by 1.75× with a floor of 8: a full 16-slot array becomes 28, and a zero-length
			// one becomes 8.
			int newCapacity = Math.max(8, (int) (count * 1.75f));
			data = new short[newCapacity];
			System.arraycopy(items, 0, data, 0, Math.min(size, newCapacity));
			items = data;
		}
		data[size++] = value;
	}

	@Override
	public final boolean equals(Object o)
	{
		if (o == this)
		{
			return true;
		}
		// A list without valueSemantics equals only itself, and a value list never equals one
		// without it; only the first size items are compared, so spare capacity is ignored.
		if (!valueSemantics)
		{
			return false;
		}
		if (!(o instanceof ShortList))
		{
			return false;
		}
		ShortList other = (ShortList) o;
		if (!other.valueSemantics)
		{
			return false;
		}
		int count = size;
		if (count != other.size)
		{
			return false;
		}
		short[] data = items;
		short[] otherData = other.items;
		for (int k = 0; k < count; k++)
		{
			if (data[k] != otherData[k])
				return false;
		}
		return true;
	}

	public final void ensureCapacity(int extra)
	{
		if (extra < 0)
		{
			throw new IllegalArgumentException(ViewUtils3.concatWithInt("additionalCapacity must be >= 0: ", extra));
		}
		int required = size + extra;
		if (required > items.length)
		{
			// Takes the largest of 8, the exact need and 1.75× size: size 10 and extra 20 in a
			// 16-slot array gives 30.
			int newCapacity = Math.max(Math.max(8, required), (int) (size * 1.75f));
			short[] data = new short[newCapacity];
			System.arraycopy(items, 0, data, 0, Math.min(size, newCapacity));
			items = data;
		}
	}

	@Override
	public final int hashCode()
	{
		if (!valueSemantics)
		{
			// Identity hash, matching the identity-only equals.
			return super.hashCode();
		}
		short[] data = items;
		int count = size;
		int hash = 1;
		for (int k = 0; k < count; k++)
		{
			hash = hash * 31 + data[k];
		}
		return hash;
	}

	/** The position of the first item equal to value, or -1 when there is none. */
	public final int indexOf(short value)
	{
		for (int i = 0; i < size; i++)
		{
			if (items[i] == value)
			{
				return i;
			}
		}
		return -1;
	}

	public final short get(int index)
	{
		// Only the upper bound is checked here; a negative index fails on the array access
		// instead.
		if (index >= size)
		{
			throw new IndexOutOfBoundsException(DuelUtils.joinWithInt("index can't be >= size: ", index, " >= ").append(size).toString());
		}
		return items[index];
	}

	@Override
	public final String toString()
	{
		if (size == 0)
		{
			return "[]";
		}
		short[] data = items;
		StringBuilder builder = new StringBuilder(32);
		builder.append('[');
		builder.append(data[0]);
		for (int k = 1; k < size; k++)
		{
			builder.append(", ");
			builder.append(data[k]);
		}
		return builder.append(']').toString();
	}

	public final void addInt(int value)
	{
		short[] data = items;
		int count = size;
		if (count == data.length)
		{
			int newCapacity = Math.max(8, (int) (count * 1.75f));
			data = new short[newCapacity];
			System.arraycopy(items, 0, data, 0, Math.min(size, newCapacity));
			items = data;
		}
		// Keeps the low 16 bits, so 70000 is stored as 4464.
		data[size++] = (short) value;
	}

	public ShortList(int capacity)
	{
		this(true, capacity);
	}

	public ShortList(ShortList other)
	{
		valueSemantics = other.valueSemantics;
		int count = other.size;
		size = count;
		// Capacity equals the copied size, so the first add on the copy grows the array.
		short[] data = items = new short[count];
		System.arraycopy(other.items, 0, data, 0, count);
	}

	public ShortList(boolean valueSemantics, int capacity)
	{
		this.valueSemantics = valueSemantics;
		items = new short[capacity];
	}

	public ShortList(boolean valueSemantics, short[] values, int offset, int count)
	{
		this(valueSemantics, count);
		size = count;
		System.arraycopy(values, offset, items, 0, count);
	}

	public ShortList(short[] values)
	{
		this(true, values, 0, values.length);
	}
}
