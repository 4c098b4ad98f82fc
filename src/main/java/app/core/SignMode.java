/*
 * Three sign modes; VALUES caches values() so lookups avoid cloning the array each time.
 */
package app.core;

public enum SignMode
{
	POS,
	POS_SIGN,
	NEG;

	public static final SignMode[] VALUES = values();
}
