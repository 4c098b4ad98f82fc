/*
 * Builds two lookup arrays, sized to the counts of Mutex2 and SlotKind constants, and fills only
 * the listed constants with case numbers from 1 upward. Every other slot stays 0. Each store sits
 * in its own try block, so a NoSuchFieldError for a missing constant skips only that one entry.
 */
package app.core;

// Maps each constant's index to the case number used by switch statements.
public abstract class EnumIndexMaps {

	/**
	 * VALUES is cloned only so its length can be read.
	 */
	public static final int[] INDEX_TO_MUTEX = new int[Mutex2.VALUES.clone().length];

	public static final int[] NET_STATE_MAP;

	static {
		try {
			INDEX_TO_MUTEX[Mutex2.FIRST.index] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			INDEX_TO_MUTEX[Mutex2.SECOND.index] = 2;
		} catch (NoSuchFieldError e) {
		}

		NET_STATE_MAP = new int[SlotKind.values().length];
		try {
			// SlotKind entries are keyed by ordinal(), while Mutex2 entries use its own index
			// field. A kind that is not listed keeps 0, which matches no numbered case.
			NET_STATE_MAP[SlotKind.ITEM.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			NET_STATE_MAP[SlotKind.TRADE_WITH_ITEM.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			NET_STATE_MAP[SlotKind.ITEM_MALE.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			NET_STATE_MAP[SlotKind.ITEM_FEMALE.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			NET_STATE_MAP[SlotKind.LEVEL_ITEM_DAY.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
		}
		try {
			NET_STATE_MAP[SlotKind.LEVEL_ITEM_NIGHT.ordinal()] = 6;
		} catch (NoSuchFieldError e) {
		}
	}
}
