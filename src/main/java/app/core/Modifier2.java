/*
 * Immutable pair of a short and a byte, both set once by the constructor.
 */
package app.core;

public final class Modifier2 {
	public final short shortValue;
	public final byte byteValue;

	public Modifier2(byte aByte, short aShort) {
		this.shortValue = aShort;
		this.byteValue = aByte;
	}
}
