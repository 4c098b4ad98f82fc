/*
 * Growable list of short values backed by an array, with a separate flags field. equals and
 * hashCode look only at the first size elements. Serialization writes the whole backing array, so
 * capacity survives a round trip. add grows the array when full, get checks the index against
 * size, and toArray copies out exactly size elements.
 */
package app.core;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class ShortArrayList implements Externalizable {
	static final long serialVersionUID = 1L;
	public short[] data;
	public short flags;
	public int size;
	public final boolean add(short value) {
		int required = this.size + 1;
		if (required > this.data.length) {
			// The array at least doubles; for example, a full array of 4 gets required 5 and grows
			// to max(8, 5) = 8.
			short[] grown = new short[Math.max(this.data.length << 1, required)];
			System.arraycopy(this.data, 0, grown, 0, this.data.length);
			this.data = grown;
		}

		this.data[this.size++] = value;
		return true;
	}
	@Override
	public final boolean equals(Object other) {
		if (other == this) {
			return true;
		} else if (!(other instanceof ShortArrayList)) {
			return false;
		} else {
			ShortArrayList list = (ShortArrayList)other;
			if (list.size != this.size) {
				return false;
			} else {
				int index = this.size;

				// Only indices below size are compared, so unused capacity never affects equality.
				while(index-- > 0) {
					if (this.data[index] != list.data[index]) {
						return false;
					}
				}

				return true;
			}
		}
	}
	@Override
	public final int hashCode() {
		int hash = 0;

		// The hash is the sum of the elements, so {1, 2, -3} gives 0; lists that are equal always
		// get equal hashes.
		for(int index = this.size; index-- > 0; hash += this.data[index]) {
		}
		return hash;
	}

	public final short get(int index) {
		// Only the upper bound is checked against size; a negative index reaches the array access
		// and fails there.
		if (index >= this.size) {
			throw new ArrayIndexOutOfBoundsException(index);
		}
		return data[index];
	}
	@Override
	public final void readExternal(ObjectInput in) throws IOException {
		// version byte
		in.readByte();
		this.size = in.readInt();
		this.flags = in.readShort();
		// n is the capacity that was written, which can exceed size; data is rebuilt at that
		// length.
		int n = in.readInt();
		this.data = new short[n];
		for(int i = 0; i < n; ++i) {
			this.data[i] = in.readShort();
		}
	}
	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append('{');

		// For example {1, 2, 3}; an empty list gives {}.
		for(int i = 0; i < this.size - 1; ++i) {
			sb.append(this.data[i]).append(", ");
		}

		if (this.size > 0) {
			sb.append(this.data[this.size - 1]);
		}

		sb.append('}');
		return sb.toString();
	}
	public final short[] toArray() {
		short[] res = new short[this.size];
		if (this.size != 0) {
			if (this.size <= 0) {
				throw new ArrayIndexOutOfBoundsException(0);
			}
			System.arraycopy(this.data, 0, res, 0, this.size);
		}

		return res;
	}
	@Override
	public final void writeExternal(ObjectOutput out) throws IOException {
		out.writeByte(0);
		out.writeInt(this.size);
		out.writeShort(this.flags);
		// The whole array is written, slots past size included, matching what readExternal reads
		// back.
		int n = this.data.length;
		out.writeInt(n);

		for(int i = 0; i < n; ++i) {
			out.writeShort(this.data[i]);
		}

	}
	public ShortArrayList(int capacity) {
		this(4, 0);
	}
	public ShortArrayList() {
		this(10, 0);
	}
	public ShortArrayList(int capacity, int unused) {
		this.data = new short[capacity];
		this.size = 0;
		this.flags = 0;
	}
}
