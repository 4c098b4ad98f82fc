/*
 * Interned four-part version numbers, one byte per part packed into an int. of() checks and packs
 * the parts, then returns the cached instance for that int, so equal numbers share one object and
 * identity equals holds. The static block fills the cache in advance, and its repeated entries
 * just return the instances already stored.
 */
package app.core;

import java.util.concurrent.ConcurrentHashMap;

public final class Version implements Comparable
{
	public static final ConcurrentHashMap CACHE = new ConcurrentHashMap();
	public int packed;

	static
	{
		of(1, 0, 0, 0);
		of(1, 0, 1, 0);
		of(1, 1, 0, 0);
		of(1, 1, 5, 0);
		of(2, 0, 0, 0);
		of(2, 1, 2, 0);
		of(2, 1, 5, 0);
		of(2, 1, 8, 0);
		of(2, 1, 9, 0);
		of(3, 0, 0, 0);
		of(3, 0, 1, 0);
		of(3, 1, 0, 0);
		of(3, 1, 1, 0);
		of(3, 2, 0, 0);
		of(4, 0, 0, 0);
		of(4, 0, 1, 0);
		of(4, 1, 0, 0);
		of(5, 0, 0, 0);
		of(5, 1, 0, 0);
		of(5, 2, 0, 0);
		of(6, 0, 0, 0);
		of(6, 1, 0, 0);
		of(6, 2, 0, 0);
		of(6, 3, 0, 0);
		of(7, 0, 0, 0);
		of(8, 0, 0, 0);
		of(9, 0, 0, 0);
		of(10, 0, 0, 0);
		of(11, 0, 0, 0);
		of(12, 0, 0, 0);
		of(12, 1, 0, 0);
		of(13, 0, 0, 0);
		of(14, 0, 0, 0);
		of(15, 0, 0, 0);
		of(15, 1, 0, 0);
		of(16, 0, 0, 0);
		of(17, 0, 0, 0);
		of(78, 2, 0, 0);
		of(9, 0, 0, 0);
		of(9, 0, 0, 0);
		of(1, 0, 0, 0);
	}

	public static Version of(int major, int minor, int patch, int build)
	{
		if (major < 0 || major > 255 || minor < 0 || minor > 255 || patch < 0 || patch > 255 || build < 0 || build > 255)
		{
			throw new IllegalArgumentException("Invalid version number: Version number may be negative or greater than 255");
		}
		int packed = major << 24 | minor << 16 | patch << 8 | build;
		Integer key = packed;
		ConcurrentHashMap cache = CACHE;
		Version version = (Version) cache.get(key);
		if (version == null)
		{
			version = new Version();
			version.packed = packed;
			// putIfAbsent makes a racing caller take whichever instance was stored first, so each
			// number keeps one instance.
			Version existing = (Version) cache.putIfAbsent(key, version);
			if (existing != null)
			{
				version = existing;
			}
		}
		return version;
	}

	@Override
	public final int compareTo(Object o)
	{
		Version other = (Version) o;
		int thisBits = packed;
		int otherBits = other.packed;
		// The unsigned shift keeps both values non-negative, so the difference can't overflow even
		// when major is 128 or more; the dropped low bit is compared afterwards.
		int diff = (thisBits >>> 1) - (otherBits >>> 1);
		return diff == 0 ? (thisBits & 1) - (otherBits & 1) : diff;
	}

	@Override
	public final boolean equals(Object o)
	{
		return o == this;
	}

	@Override
	public final int hashCode()
	{
		// Agrees with identity equals because each packed value has one instance.
		return packed;
	}

	@Override
	public final String toString()
	{
		StringBuilder builder = new StringBuilder(7);
		int packed = this.packed;
		return builder.append(packed >> 24 & 0xFF).append('.').append(packed >> 16 & 0xFF).append('.').append(packed >> 8 & 0xFF).append('.').append(packed & 0xFF).toString();
	}

}
