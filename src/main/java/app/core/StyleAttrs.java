/*
 * Holds only a shared constant array of twelve ids, which callers read by position.
 */
package app.core;

public abstract class StyleAttrs {
	// Attribute resource ids
	public static final int[] styleableIds = new int[] {
			16842948, 16842987, 16842993, 2130969017, 2130969018, 2130969019, 2130969020,
			2130969021, 2130969166, 2130969444, 2130969498, 2130969504 };
}
