/*
 * Creates six shared ByteCode constants for the bytes 0 to 4 and -128, and indexes each one by its
 * own value in BY_CODE so that a raw byte maps back to its instance.
 */
package app.core;

public final class ByteCode {

	public static final ByteCode NONE;
	public static final ByteCode ONE;
	public static final ByteCode TWO;
	public static final ByteCode THREE;
	public static final ByteCode FOUR;
	public static final ByteCode MIN;
	public static final ByteObjectMap BY_CODE;
	public final byte value;

	public ByteCode(byte p_value) {
		value = p_value;
	}

	static {
		ByteObjectMap actionCodes = ActionType2.byCode;
		NONE = new ByteCode((byte) 0);
		ONE = new ByteCode((byte) 1);
		TWO = new ByteCode((byte) 2);
		THREE = new ByteCode((byte) 3);
		FOUR = new ByteCode((byte) 4);
		MIN = new ByteCode((byte) -128);
		ByteCode[] values = new ByteCode[] {
			NONE, ONE, TWO, THREE, FOUR, MIN
		};
		BY_CODE = new ByteObjectMap();
		// Entries are keyed by their value field, and the six values are distinct, so no entry
		// replaces another.
		ByteCode[] copy = (ByteCode[]) values.clone();
		int length = copy.length;
		for (int i = 0; i < length; i++) {
			ByteCode code = copy[i];
			BY_CODE.put(code.value, code);
		}
	}
}
