package app.core;

public abstract class StateTable {

	/** maps EntryKind ordinals to switch case labels */
	public static final int[] ordinalMap = new int[EntryKind.ALL.clone().length];
	static {
		// Ordinals not written here stay 0, below the first mapped label 1.
		try {
			ordinalMap[0] = 1;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ordinalMap[1] = 2;
		} catch (NoSuchFieldError ignored) {
		}
	}
}
