/*
 * Defines a fixed table of entries, each pairing a byte code with an int value, and indexes them
 * by code in LOOKUP when the class loads. Three entries are also kept as named constants, and NONE
 * carries code 0 and value 0.
 */
package app.core;

public final class DeviceArch {

	public static final DeviceArch NONE = new DeviceArch();

	public static final DeviceArch ARM_V5;
	public static final DeviceArch ARM_V6;
	public static final DeviceArch ARM_V7;

	public static final ByteObjectMap LOOKUP;

	static {

		// Code 13 appears three times and value 5611 twice, so which entry LOOKUP keeps for code
		// 13 follows ByteObjectMap.put's handling of repeated keys.
		final DeviceArch[] values = new DeviceArch[] {
			NONE,
			new DeviceArch((byte) 1, 5600),
			new DeviceArch((byte) 2, 5601),
			new DeviceArch((byte) 3, 5602),
			new DeviceArch((byte) 4, 5603),
			ARM_V5 = new DeviceArch((byte) 5, 5604),
			new DeviceArch((byte) 6, 5605),
			new DeviceArch((byte) 7, 5606),
			new DeviceArch((byte) 8, 5607),
			new DeviceArch((byte) 9, 5608),
			new DeviceArch((byte) 10, 5611),
			new DeviceArch((byte) 11, 5609),
			new DeviceArch((byte) 12, 5610),
			new DeviceArch((byte) 13, 5611),
			new DeviceArch((byte) 13, 5612),
			new DeviceArch((byte) 13, 5608),
			new DeviceArch((byte) 14, 5622),
			ARM_V6 = new DeviceArch((byte) 15, 5624),
			new DeviceArch((byte) 16, 5635),
			ARM_V7 = new DeviceArch((byte) 17, 6078)
		};
		LOOKUP = new ByteObjectMap();
		final DeviceArch[] copy = (DeviceArch[])values.clone();
		final int count = copy.length;

		for (int i = 0; i < count; i++) {
			DeviceArch a = copy[i];
			LOOKUP.put(a.code, a);
		}

	}

	public final byte code;
	public final int rawValue;

	public DeviceArch(byte code, int rawValue) {
		this.code = code;
		this.rawValue = rawValue;
	}

	public DeviceArch() {
		this.code = 0;
		this.rawValue = 0;
	}

}
