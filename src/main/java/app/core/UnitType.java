package app.core;

public final class UnitType {

	public static final UnitType NONE = new UnitType((byte) 0, 0);

	public static final UnitType TYPE_3, TYPE_4, TYPE_5, TYPE_6, TYPE_7, TYPE_9,
		TYPE_D, TYPE_E, TYPE_F, TYPE_G;

	/** Types with no letter name, under the decimal names the item tooltips use (code + 1): 7 and 11. */
	public static final UnitType TYPE_8, TYPE_12;

	/** Further types under their decimal names (code + 1): 1 and 9; TYPE_5 is the same in both. */
	public static final UnitType TYPE_2, TYPE_10;

	public static final UnitType[] ALL_VALUES;

	public static final ByteObjectMap lookup;

	public final int code;
	public final byte byteCode;

	public final boolean grouping;

	public final boolean secondary;

	static {
		// type2, typeA and typeB have no public field. They are reached only through ALL_VALUES or
		// lookup.
		UnitType type2 = new UnitType((byte) 1, 1);
		TYPE_3 = new UnitType(2, (byte) 2, true, true);
		TYPE_4 = new UnitType(3, (byte) 3, true, true);
		TYPE_5 = new UnitType(4, (byte) 4, false, false);
		TYPE_6 = new UnitType(5, (byte) 5, true, false);
		TYPE_7 = new UnitType(6, (byte) 6, false, false);
		UnitType type8 = new UnitType(7, (byte) 7, true, false);
		TYPE_9 = new UnitType(8, (byte) 8, false, false);
		UnitType typeA = new UnitType(9, (byte) 9, false, false);
		UnitType typeB = new UnitType(10, (byte) 10, false, false);
		UnitType typeC = new UnitType(11, (byte) 11, false, false);
		TYPE_D = new UnitType(12, (byte) 12, false, false);
		TYPE_E = new UnitType(13, (byte) 13, false, false);
		TYPE_F = new UnitType(14, (byte) 14, false, false);
		TYPE_G = new UnitType(15, (byte) 15, true, false);
		TYPE_8 = type8;
		TYPE_12 = typeC;
		TYPE_2 = type2;
		TYPE_10 = typeA;

		// In every entry code equals byteCode, and the order runs 0 to 15. lookup is keyed by
		// byteCode, so each byte code must stay distinct.
		ALL_VALUES = new UnitType[] { NONE, type2, TYPE_3,
			TYPE_4, TYPE_5, TYPE_6, TYPE_7, type8, TYPE_9, typeA,
			typeB, typeC, TYPE_D, TYPE_E, TYPE_F, TYPE_G };

		lookup = new ByteObjectMap();

		UnitType[] values = ALL_VALUES.clone();

		for (UnitType value : values) {
			lookup.put(value.byteCode, value);
		}
	}

	/**
	 * Argument order is byte then int, the reverse of the full constructor. It sets grouping to
	 * false and secondary to true.
	 */
	public UnitType(byte b, int c) {
		this(c, b, false, true);
	}

	public UnitType(int c, byte b, boolean g, boolean s) {
		code = c;
		byteCode = b;
		grouping = g;
		secondary = s;
	}
}
