/*
 * Maps each ApiLevel id to a case number from 1 to 3; unlisted ids stay 0.
 */
package app.core;

public abstract class ApiLevelSwitchMap {
	public static final int[] ordinalMap = new int[((ApiLevel[]) ApiLevel.VERSIONS.clone()).length];

	static {
		// A constant missing at run time skips only its own entry.
		try {
			ordinalMap[ApiLevel.VERSION_0.id] = 1;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			ordinalMap[ApiLevel.VERSION_10.id] = 2;
		} catch (NoSuchFieldError noSuchFieldError2) {
		}
		try {
			ordinalMap[ApiLevel.VERSION_19.id] = 3;
		} catch (NoSuchFieldError noSuchFieldError3) {
		}
	}
}
