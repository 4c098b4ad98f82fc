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
}
