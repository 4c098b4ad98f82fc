/*
 * Fixed set of four categories, each holding an index, a byte key and four resource ids, with a
 * map from key to category that is filled once at class load.
 */
package app.core;

public final class Category {
	public static final Category ZERO = new Category(0, 0, 1925, 1926, 1928, 1927);
	public static final Category ONE = new Category(1, 1, 1939, 1940, 1941, 1942);
	public static final Category TWO = new Category(2, 2, 1944, 1945, 1946, 1947);
	public static final Category THREE = new Category(3, 3, 0, 0, 0, 1949);
	public static final Category[] VALUES = {ZERO, ONE, TWO, THREE};
	public static final ByteObjectMap BY_KEY = new ByteObjectMap();
	static {
		// This runs after VALUES is set, so all four constants are present, and their keys 0 to 3
		// differ, so none overwrites another.
		for (Category c : VALUES.clone()) BY_KEY.put(c.key, c);
	}


	public final int index;
	public final byte key;
	public final int labelRes, iconRes, descRes, pathRes;

	public Category(final int index2, final int enumKey, int stringRes, int iconRes2, int descRes2, int explanationRes) {
		this.index = index2;
		this.key = (byte) enumKey;
		this.labelRes = stringRes;
		this.iconRes = iconRes2;
		this.descRes = descRes2;
		this.pathRes = explanationRes;
	}
}
