package app.core;

/**
 * The case numbers CooldownIcon switches on for each Status: FIRST is 1, SECOND 2 and THIRD 3.
 */
public abstract class StatusSwitchMap {
	public static final int[] ordinalMap = new int[Status.VALUES.length];

	static {
		ordinalMap[Status.FIRST.index] = 1;
		ordinalMap[Status.SECOND.index] = 2;
		ordinalMap[Status.THIRD.index] = 3;
	}
}
