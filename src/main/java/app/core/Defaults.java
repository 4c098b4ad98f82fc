/*
 * Holds one constant, DEFAULT_VALUE, set to zero by a static initializer.
 */
package app.core;

public abstract class Defaults extends RecordReader2 {
	public static final int DEFAULT_VALUE;

	static {
		DEFAULT_VALUE = 0;
	}
}
