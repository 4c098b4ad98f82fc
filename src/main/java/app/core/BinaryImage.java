/*
 * Immutable value holding an image's address range, name and optional uuid, with field-by-field
 * equality, a matching hash and a labeled string form.
 */
package app.core;

// Binary image entry: base address, size, name and optional uuid
public final class BinaryImage extends ImageBase
{
	public final long baseAddress;
	public final long size;
	public final String name;
	public final String uuid;

	public BinaryImage(long baseAddress, long size, String name, String uuid)
	{
		this.baseAddress = baseAddress;
		this.size = size;
		this.name = name;
		this.uuid = uuid;
	}

	@Override
	public boolean equals(Object o)
	{
		if(o == this)
		{
			return true;
		}
		else if(o instanceof ImageBase)
		{
			ImageBase other = (ImageBase) o;
			// All four fields must match. uuid counts as equal when both are null, and name is
			// dereferenced, so it must be non-null.
			return(this.baseAddress == ((BinaryImage) other).baseAddress && this.size == ((BinaryImage) other).size && this.name.equals(((BinaryImage) other).name) && (this.uuid == null ? ((BinaryImage) other).uuid == null : this.uuid.equals(((BinaryImage) other).uuid)));
		}
		else
		{
			return false;
		}
	}

	@Override
	public int hashCode()
	{
		int h = 1;
		// Each long is folded to int by xoring its high and low halves, and the fields are then
		// mixed in order with multiplier 1000003.
		h = (h * 1000003 ^ (int) (this.baseAddress ^ this.baseAddress >>> 32)) * 1000003 ^ (int) (this.size ^ this.size >>> 32);
		h = h * 1000003 ^ this.name.hashCode();
		h = h * 1000003 ^ (this.uuid == null ? 0 : this.uuid.hashCode());
		return h;
	}

	@Override
	public String toString()
	{
		return DuelUtils.appendPair(new StringBuilder(96).append("BinaryImage{").append("baseAddress=").append(this.baseAddress).append(", ").append("size=").append(this.size).append(", ").append("name=").append(this.name).append(", ").append("uuid="), this.uuid, "}");
	}
}
