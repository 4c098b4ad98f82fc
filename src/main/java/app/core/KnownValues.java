/*
 * Holds two shared TimeSpan constants built from -1 and -2.
 */
package app.core;

public abstract class KnownValues {

	public static final TimeSpan MINUS_ONE = TimeSpan.of(-1L),
		MINUS_TWO = TimeSpan.of(-2L);
}
