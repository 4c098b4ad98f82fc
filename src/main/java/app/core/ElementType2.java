/*
 * Five shared code/value pairs, with codes 0 to 4 each equal to their value. They are indexed by
 * code in LOOKUP, so a byte code maps back to its shared instance.
 */
package app.core;

public final class ElementType2 {
	public final int value;
	public final byte code;
	public static final ElementType2 ZERO = new ElementType2((byte) 0,0);
	public static final ElementType2 ONE = new ElementType2((byte) 1,1);
	public static final ElementType2 TWO = new ElementType2((byte) 2,2);
	public static final ElementType2 THREE = new ElementType2((byte) 3,3);
	public static final ElementType2 FOUR = new ElementType2((byte) 4,4);
	public static final ElementType2[] VALUES = {ZERO,ONE,TWO,THREE,FOUR};
	public static final ByteObjectMap LOOKUP = new ByteObjectMap();

	static {
		// This block runs after LOOKUP is created, because static initializers run in textual
		// order.
		ElementType2[] familyArr = (ElementType2[]) VALUES.clone();
		for (ElementType2 f : familyArr) {
			LOOKUP.put(f.code, f);
		}
	}

	public ElementType2(byte code,int value) {
		this.value = value;
		this.code = code;
	}

}
