package app.core;

/**
 * Cached decimal strings for the ints 0 to 399.
 */
public abstract class IntStringCache {
	/**
	 * Index i holds Integer.toString(i). Callers must keep the index in 0 to 399.
	 */
	public static final String[] STRINGS = new String[400];

	static {
		for (int i = 0; i < STRINGS.length; i++) {
			STRINGS[i] = Integer.toString(i);
		}
	}
}
