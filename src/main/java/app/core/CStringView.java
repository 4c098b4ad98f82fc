/*
 * A CharSequence over a byte range, one byte per char, that compares, hashes and sorts text
 * without copying it into a String. Views share their byte array: subSequence and clone point at
 * the same bytes, and toString builds a String once and keeps it in cached.
 */
package app.core;

public final class CStringView implements CharSequence, Cloneable, Comparable {

	public   byte[]   data;
	public   int      offset;
	public   int      length;

	public String cached;

	@Override
	public final CharSequence subSequence(int start, int end) {
		
		CStringView s = new CStringView();
		
		s.data = data;
		s.offset = offset + start;
		s.length = end - start;
		
		return s;
	}

	@Override
	public final char charAt(int index) {
		
		// The byte is converted to char directly, so a negative byte such as -128 becomes char
		// 0xFF80 rather than 128.
		return (char) data[offset + index];
	}

	@Override
	public final int length() {
		
		return length;
	}
	
	public final boolean equalsString(String ref) {
		
		if (ref == null) 
            return false;
		
        if ((Object) this == ref) 
            return true;
        
        if (ref.length() != length)
        	return false;
        
        for (int i = 0; i < length; i++) {
        	
        	// The byte is compared as a signed number against the char code, so only bytes 0 to
        	// 127 can ever match.
        	if (data[offset + i] != ref.charAt(i))
        		return false;
        }
        
        return true;
	}
	
	@Override
	public final boolean equals(Object o) {
		
		if (o == null) 
            return false;
		
        if (this == o) 
            return true;

        if (o instanceof CStringView) {
        	
            CStringView s = (CStringView) o;
            
            if (s.length == length) {
            	
            	byte[] d = s.data;
            	int off = s.offset;
            	
            	for (int i = 0; i < length; i++) {
            		
            		if (data[offset + i] != d[off + i])
            			return false;
            	}
            	
                return true;
            }
        }
        
        return false;
	}
	
	@Override
	public final int hashCode() {
		
		if (length == 0)
			return 0;
		
		// Starts from the first byte and multiplies by 37 per step, so bytes 97, 98 hash to
		// 97*37+98 = 3687; this differs from String.hashCode for the same text.
		int h = data[offset];

		for (int i = 1; i < length; i++)
			h = h * 37 + data[offset + i];
		
		return h;
	}
	
	@Override
	public final int compareTo(Object o) {
		
		CStringView s2 = (CStringView) o;
		
		final int n1 = length;
		final int n2 = s2.length();
		final int min = n1 < n2 ? n1 : n2;

		for (int i = 0; i < min; i++) {

			int result = charAt(i) - s2.charAt(i);
			if (result != 0)
				return result;
		}

		return n1 - n2;
	}
	
	// Views a zero-terminated byte string starting at the given offset.
	public final void initFrom(int start, byte[] it) {
		
		data = it;
		offset = start;
		
		int len = 0;
		
		// With no zero byte before the array ends, the scan throws ArrayIndexOutOfBoundsException.
		while (it[start + len] != 0) {
			
			len++;
		}
		
		length = len;
		
		// Cleared so toString does not return text from the previous range.
		cached = null;
	}

	@Override
	public final CStringView clone() {
		
		try {
			
			return (CStringView) super.clone();
		} 
		catch (CloneNotSupportedException e) {
			
			return null;
		}
	}

	@Override
	public final String toString() {
		
		if (cached == null) {

			final int n = length;
			final StringBuilder sb = new StringBuilder(n);

			for (int i = 0; i < n; i++)
				sb.append((char) data[offset + i]);

			cached = sb.toString();
		}
		
		return cached;
	}
}
