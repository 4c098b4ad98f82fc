/*
 * Fixed set of five tiers, each pairing an index from 0 to 4 with an id; the ids need not be
 * distinct, as TIER_THREE and TIER_FOUR both use 1158.
 */
package app.core;

public final class Tier3 {
	public static final Tier3 TIER_ZERO = new Tier3(0, 1148);
	public static final Tier3 TIER_ONE = new Tier3(1, 1157);
	public static final Tier3 TIER_TWO = new Tier3(2, 1149);
	public static final Tier3 TIER_THREE = new Tier3(3, 1158);
	public static final Tier3 TIER_FOUR = new Tier3(4, 1158);
	public final int index;
	public final int id;
	public static final Tier3[] VALUES;

	public Tier3(int index, int id) {
		this.index = index;
		this.id = id;
	}

	/**
	 * Returns a copy, so callers cannot change the shared array.
	 */
	public static Tier3[] values() {
		return VALUES.clone();
	}

	static {
		// Runs after the constants above are initialised, so every element is non-null.
		VALUES = new Tier3[]{TIER_ZERO, TIER_ONE, TIER_TWO, TIER_THREE, TIER_FOUR};
	}
}
