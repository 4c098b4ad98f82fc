/*
 * Holds five constant int arrays of attribute ids grouped by use, with static fields only. Each
 * array is in ascending order, and attrsGroupA and attrsGroupE share the same first id.
 */
package app.core;

public abstract class StyleableIds {
	public static final int[] attrsGroupA = {
			0x010101a5,
			0x0101031f,
			0x01010647,
			0x7f04002c,
			0x7f040244
	};

	public static final int[] attrsGroupB = {
			0x7f0401e3,
			0x7f0401e4,
			0x7f0401e5,
			0x7f0401e6,
			0x7f0401e7,
			0x7f0401e8,
			0x7f0401e9,
			0x7f0401ea
	};

	public static final int[] attrsGroupC = {
			0x01010532,
			0x01010533,
			0x0101053f,
			0x0101056f,
			0x01010570,
			0x7f0401e1,
			0x7f0401eb,
			0x7f0401ec,
			0x7f0401ed,
			0x7f04046d
	};

	public static final int[] attrsGroupD = {
			0x0101019d,
			0x0101019e,
			0x010101a1,
			0x010101a2,
			0x010101a3,
			0x010101a4,
			0x01010201,
			0x0101020b,
			0x01010510,
			0x01010511,
			0x01010512,
			0x01010513
	};

	public static final int[] attrsGroupE = {
			0x010101a5,
			0x01010514
	};
}
