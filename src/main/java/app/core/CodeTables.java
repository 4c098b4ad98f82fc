/*
 * Holds fixed tables of short codes as public static arrays for use elsewhere. The static block
 * loads every PRIORITY_CODES entry into a ShortSet.
 */
package app.core;

public abstract class CodeTables
{

	public static final short[] PAIR_CODES=new short[]
	{
		0x31,
		0x28
	};

	public static final short[] COMMON_CODES=new short[]
	{
		0x138C,
		0x138B,
		0x138A,
		0x1394,
		0x1398,
		0x138F,
		0x15C8,
		0x1395,
		0x1574,
		0x1579,
		0x1396,
		0x1577,
		0x1575,
		0x1578,
		0x1576,
		0x1393,
		0x157A,
		0x1390,
		0x138E,
		0x157C,
		0x1397,
		0x1391,
		0x138D,
		0x157B,
		0x1392
	};

	public static final short[] LEGACY_CODES=new short[]
	{
		0x106,
		0x107,
		0x108,
		0x1545,
		0x1546,
		0x1547,
		0x20FD,
		0x20FE,
		0x20FF,
		0x24E5,
		0x24E6,
		0x24E7
	};

	public static final short[] FALLBACK_CODES=new short[]
	{
		0x49C,
		0x49D,
		0x49E,
		0x49F,
		0x4A0,
		0x4A1,
		0x4A2,
		0x4A3,
		0x4A4,
		0x4A5,
		0x4AB,
		0x4AC,
		0x4AD,
		0x4AE,
		0x49B
	};

	/**
	 * Each inner array is a two-element pair. From 0x3EB to 0x3FA, the second value is the first
	 * plus 0x1A.
	 */
	public static final short[][] CODE_PAIRS=new short[][]
	{
		new short[]
		{
			0x1E7,
			0x3FF
		},
		new short[]
		{
			0x3EB,
			0x405
		},
		new short[]
		{
			0x3EC,
			0x406
		},
		new short[]
		{
			0x3ED,
			0x407
		},
		new short[]
		{
			0x3EE,
			0x408
		},
		new short[]
		{
			0x3EF,
			0x409
		},
		new short[]
		{
			0x3F0,
			0x40A
		},
		new short[]
		{
			0x3F1,
			0x40B
		},
		new short[]
		{
			0x3F2,
			0x40C
		},
		new short[]
		{
			0x3F3,
			0x40D
		},
		new short[]
		{
			0x3F4,
			0x40E
		},
		new short[]
		{
			0x3F5,
			0x40F
		},
		new short[]
		{
			0x3F6,
			0x410
		},
		new short[]
		{
			0x3F7,
			0x411
		},
		new short[]
		{
			0x3F8,
			0x412
		},
		new short[]
		{
			0x3F9,
			0x413
		},
		new short[]
		{
			0x3FA,
			0x414
		},
		new short[]
		{
			0x415,
			0x416
		}
	};

	/**
	 * Each entry is written as an offset from 0x146D. There are 17 entries in total.
	 */
	public static final short[] PRIORITY_CODES=new short[]
	{
		0x146D,
		0x146D+7,
		0x146D+25,
		0x146D+26,
		0x146D+85,
		0x146D+86,
		0x146D+87,
		0x146D+88,
		0x146D+89,
		0x146D+90,
		0x146D+91,
		0x146D+60,
		0x146D+61,
		0x146D+62,
		0x146D+63,
		0x146D+64,
		0x146D+65
	};

	static
	{
		ShortSet LOOKUP_SET;

		int size=PRIORITY_CODES.length;

		// The capacity evaluates to 17, which equals the number of PRIORITY_CODES entries, so the
		// set holds them all.
		int cap=Math.max(17,10);
		LOOKUP_SET=new ShortSet(cap);

		// Walks the array from the last index down to 0, adding each code.
		for(int i=size;i-->0;)
		{
			LOOKUP_SET.addValue(PRIORITY_CODES[i]);
		}

	}

}
