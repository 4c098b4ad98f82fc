package app.core;

// Maps each constant's index to the case number used by switch statements.
public abstract class ValueIndexMaps {

	/**
	 * FIRST, SECOND and THIRD map to cases 1 to 3. Any other index, or a missing constant, stays
	 * 0.
	 */
	public static final int[] INDEX_TO_ADD_CONTACT = new int[ContactState.VALUES.clone().length];

	static {
		try {
			INDEX_TO_ADD_CONTACT[ContactState.FIRST.index] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			INDEX_TO_ADD_CONTACT[ContactState.SECOND.index] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			INDEX_TO_ADD_CONTACT[ContactState.THIRD.index] = 3;
		} catch (NoSuchFieldError e) {
		}
	}
}
