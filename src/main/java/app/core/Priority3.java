/*
 * Defines three fixed priorities with codes 0, 1 and 2. VALUES keeps them in code order and
 * CODE_MAP indexes them by code cast to a byte, for lookup.
 */
package app.core;

public final class Priority3 {
	public static final Priority3 FIRST;
	public static final Priority3 SECOND;
	public static final Priority3 THIRD;
	public static final Priority3[] VALUES;
	public static final ByteObjectMap CODE_MAP;
	public final int code;

	static {
		Priority3 first = new Priority3(0);
		FIRST = first;
		Priority3 second = new Priority3(1);
		SECOND = second;
		Priority3 third = new Priority3(2);
		THIRD = third;
		Priority3[] values = {first, second, third};
		VALUES = values;
		Priority3[] copy = (Priority3[]) values.clone();
		CODE_MAP = new ByteObjectMap();
		for (Priority3 priority : copy) {
			CODE_MAP.put((byte) priority.code, priority);
		}
	}

	/** The three priorities in code order, as a fresh array. */
	public static Priority3[] values() {
		return VALUES.clone();
	}

	/**
	 * The constructor is public, so more instances can exist, but they never enter VALUES or
	 * CODE_MAP.
	 */
	public Priority3(int i) {
		this.code = i;
	}
}
