/*
 * Growable list of bytes whose first size slots are in use and the rest of data is spare capacity.
 * add grows the array and removeValue shifts later bytes left. equals, hashCode and toString look
 * only at the used prefix. Externalizable support writes and reads the whole backing array, spare
 * slots included, along with size and version.
 */
package app.core;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class ByteList implements Externalizable
{
	static final long serialVersionUID = 1L;

	public final void add(final byte e)
	{
		var newSize = this.size + 1;
		// Grows to twice the current length, or to newSize if that is larger, which also covers a
		// zero-length array: a full capacity of 10 becomes 20, and a capacity of 0 becomes 1.
		if (newSize > this.data.length) {
			var max = Math.max(this.data.length << 1, newSize);
			var newData = new byte[max];
			var data = this.data;
			System.arraycopy(data, 0, newData, 0, data.length);
			this.data = newData;
		}

		this.data[this.size++] = e;

	}

	@Override
	public final boolean equals(final Object obj)
	{
		if (obj == this)
			return true;
		if (!(obj instanceof ByteList))
			return false;
		var other = (ByteList) obj;
		if (other.size != this.size)
			return false;
		// Compares from the last used index down to 0 and ignores bytes past size, so two lists
		// with different capacities can still be equal.
		var i = this.size;
		while (true) {
			var k = i;
			i--;
			if (k <= 0)
				break;
			if (this.data[i] != other.data[i])
				return false;
		}
		return true;
	}
	@Override
	public final int hashCode()
	{
		// Sums the used bytes as signed values, so {1, -1} and {} both hash to 0; lists that are
		// equal always get the same sum.
		var i = 0;
		var k = this.size;
		while (true) {
			var l = k;
			k--;
			if (l <= 0)
				break;
			i += this.data[k];
		}
		return i;
	}
	@Override
	public final void readExternal(ObjectInput in) throws IOException
	{
		// Discards the leading byte that writeExternal writes as 0; the fields must be read in the
		// same order they are written.
		in.readByte();
		this.size = in.readInt();
		this.version = in.readByte();
		this.data = new byte[in.readInt()];
		var i = 0;
		for (var j = this.data.length; i < j; i++) {
			this.data[i] = in.readByte();
		}
	}
	@Override
	public final String toString()
	{
		var sb = new StringBuilder();
		sb = sb.append('{');
		var j = this.size;
		for (var k = 1; k < j; k++) {
			sb.append(this.data[k - 1]);
			sb.append(", ");
		}
		if (this.size > 0) {
			var l = this.data[this.size - 1];
			sb.append(l);
		}
		sb.append('}');
		return sb.toString();
	}

	public ByteList(int initialCapacity)
	{
		super();
		this.data = new byte[initialCapacity];
		this.size = 0;
		this.version = 0;
	}
	/**
	 * Remove the first occurrence of the specified value from the ByteList instance.
	 *
	 * @param value the value to remove
	 */
	public final void removeValue(byte value)
	{
		for (var k = 0; k < this.size; k = k + 1) {

			if (value == this.data[k]) {
				if (k < 0 || k >= size)
					throw new ArrayIndexOutOfBoundsException(k);
				// At index 0 the whole tail moves down one slot; at the last index nothing moves
				// and only size shrinks.
				if (k == 0) {
					byte[] array = this.data;
					System.arraycopy(array, 1, array, 0, this.size - 1);
				} else {
					var isLast = this.size - 1 == k;
					if (!isLast) {
						var oldSize = this.size;
						var from = k + 1;
						byte[] array = this.data;
						System.arraycopy(array, from, array, k, oldSize - from);
					}
				}
				this.size = this.size - 1;
				return;
			}
		}
	}
	@Override
	public final void writeExternal(ObjectOutput out) throws IOException
	{
		out.writeByte(0);
		out.writeInt(this.size);
		out.writeByte(this.version);
		var j = this.data.length;
		out.writeInt(j);
		for (var i = 0; i < j; i++) {
			out.writeByte(this.data[i]);
		}
	}

	public byte version;
	public byte[] data;

	public ByteList()
	{
		this(10);
	}

	public int size;

}
