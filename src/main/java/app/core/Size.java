/*
 * Immutable width and height pair with value equality, ordering and a packed hash.
 */
package app.core;

public final class Size implements Comparable {
	public final int width;
	public final int height;

	public Size(int w, int h) {
		this.width = w;
		this.height = h;
	}

	@Override
	public int compareTo(Object other_) {
		Size other = (Size)other_;
		// Sorts by larger height first, then larger width; for example, 10 x 20 comes before 30 x
		// 10 because 20 is greater than 10.
		return this.height != other.height?other.height - this.height:other.width - this.width;
	}

	@Override
	public boolean equals(Object o) {
		if(o != null && o instanceof Size) {
			Size other = (Size)o;
			return other.width == this.width && other.height == this.height;
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		// Height goes into the upper 16 bits and width into the lower 16.
		return this.height << 16 | this.width;
	}

	@Override
	public String toString() {
		int width = this.width;
		int height = this.height;
		StringBuilder sb = new StringBuilder(32);
		sb.append(width);
		sb.append(" x ");
		sb.append(height);
		return sb.toString();
	}
}
