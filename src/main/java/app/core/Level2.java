package app.core;

public final class Level2 {
	public static final Level2 LOW = new Level2(0);
	public static final Level2 MEDIUM = new Level2(1);
	public static final Level2 HIGH = new Level2(2);
	/**
	 * Stored as a byte, so values outside -128..127 wrap, for example 200 becomes -56.
	 */
	public final byte code;

	public Level2(int code) {
		this.code = (byte) code;

	}

	/** The shared level of the code (LOW, MEDIUM, HIGH); another code gets a level of its own. */
	public static Level2 fromCode(byte code) {
		return code == 0 ? LOW : code == 1 ? MEDIUM : code == 2 ? HIGH : new Level2(code);
	}
}
