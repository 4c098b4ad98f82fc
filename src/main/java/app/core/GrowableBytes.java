/*
 * A resizable byte array whose first size bytes of data are valid. ensureCapacity grows the
 * backing array but never changes size. When enabled is true, equals and hashCode compare only
 * those first size bytes. When enabled is false, an instance equals only itself and uses the
 * identity hash. Constructors either allocate empty capacity or copy a range of an existing array
 * and set size to its length.
 */
package app.core;

public final class GrowableBytes
{
    public final boolean enabled;
    public int size;
    public byte[] data;

    public final byte[] ensureCapacity(int additionalCapacity)
    {
        if (additionalCapacity < 0)
        {
            throw new IllegalArgumentException("additionalCapacity must be >= 0: " + additionalCapacity);
        }
        // Example: size 10, data length 12, additionalCapacity 5 gives required 15; max(8, 15) is
        // 15, and 10 * 1.75 is 17.5, truncated to 17, so the new array holds 17 bytes.
        int required = this.size + additionalCapacity;
        if (required > this.data.length)
        {
            // The floor of 8 lets an array of length 0 grow to a usable size on its first request.
            int newCapacity = Math.max(8, required);
            newCapacity = Math.max(newCapacity, (int) (this.size * 1.75f));
            byte[] next = new byte[newCapacity];

            // next.length is at least required, which is at least size, so this always copies
            // exactly size bytes.
            int toCopy = Math.min(this.size, next.length);
            System.arraycopy(this.data, 0, next, 0, toCopy);

            this.data = next;
        }

        return this.data;
    }

    @Override
    public final String toString()
    {
        if (this.size == 0)
        {
            return "[]";
        }
        StringBuilder sb = new StringBuilder(32);
        sb.append('[');
        int i = 0;
        // The loop walks the backing array but stops at size, so spare capacity past size is not
        // printed.
        for (byte b : data)
        {
            if (i == size)
            {
                break;
            }
            if (i != 0)
            {
                sb.append(", ");
            }
            sb.append(b);
            ++i;
        }
        sb.append(']');
        return sb.toString();
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        if (!this.enabled)
        {
            return false;
        }
        if (!(obj instanceof GrowableBytes))
        {
            return false;
        }
        GrowableBytes other = (GrowableBytes) obj;
        if (!other.enabled)
        {
            return false;
        }
        int cnt = other.size;
        if (this.size != cnt)
        {
            return false;
        }

        byte[] a = this.data;
        byte[] b = other.data;
        for (int i = 0; i < cnt; ++i)
        {
            if (a[i] != b[i])
            {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode()
    {
        if (!this.enabled)
        {
            return super.hashCode();
        }
        int result = 1;
        int i = 0;
        byte[] array = this.data;
        for (int size = this.size; i < size; ++i)
        {
            // Uses the same multiply-by-31 scheme as Arrays.hashCode, limited to the first size
            // bytes, so instances that are equal under equals hash alike.
            result = result * 31 + array[i];
        }
        return result;
    }

    public GrowableBytes(int capacity)
    {
        this(true, capacity);
    }

    public GrowableBytes()
    {
        this(true, 16);
    }

    public GrowableBytes(GrowableBytes copy)
    {
        this.enabled = copy.enabled;
        this.size = copy.size;
        // The copy's array is trimmed to exactly copy.size, so it may have less capacity than the
        // source, and the next ensureCapacity with a positive argument will reallocate.
        this.data = new byte[copy.size];
        System.arraycopy(copy.data, 0, this.data, 0, this.size);
    }

    public GrowableBytes(boolean enabled, int capacity)
    {
        this.enabled = enabled;
        this.data = new byte[capacity];
    }

    public GrowableBytes(byte[] bytes)
    {
        this(true, bytes, 0, bytes.length);
    }

    public GrowableBytes(boolean enabled, byte[] bytes, int offset, int length)
    {
        // Capacity equals length, so the array starts full and any extra byte first needs
        // ensureCapacity to grow it.
        this(enabled, length);
        this.size = length;
        System.arraycopy(bytes, offset, this.data, 0, length);
    }
}
