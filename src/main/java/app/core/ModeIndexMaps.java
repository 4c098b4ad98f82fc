/*
 * Fills four lookup arrays once, when the class loads. Three arrays take hard-coded indexes and
 * are sized from ErrorCode2, LocPath and ModeKind. kindMap is keyed by each GmCommandKind's kind
 * field. Slots that are not set stay 0. Only the first three tables guard each store with a
 * NoSuchFieldError catch. A kindMap store with an out-of-range kind therefore throws, and class
 * initialization fails.
 */
package app.core;

// Maps each constant's index to the case number used by switch statements.
public abstract class ModeIndexMaps {

	/**
	 * ErrorCode2.VALUES must hold at least 13 entries because slot 12 is written. An index out
	 * of range is not caught by the NoSuchFieldError guards.
	 */
	public static final int[] INDEX_TO_AUTO_MODE = new int[ErrorCode2.VALUES.clone().length];

	/**
	 * LocPath index to case numbers 1 to 7. Indexes 0 and 3 are never set, so they stay 0.
	 */
	public static final int[] INDEX_TO_LOC_PATH;

	/**
	 * ModeKind index to case 1 for NONE, 2 for NORMAL, 3 for HIGH and 4 for LOW.
	 */
	public static final int[] INDEX_TO_MODE_KIND;

	/** GmCommandKind index to the case EngineConfig.handleMessage takes for it (1 to 7). */
	public static final int[] kindMap = new int[GmCommandKind.VALUES.length];

	static {
		try {
			// Indexes 0, 9, 12 and 11 receive cases 1 to 4 in that order, so
			// INDEX_TO_AUTO_MODE[12] ends up as 3.
			INDEX_TO_AUTO_MODE[0] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			ByteObjectMap byCode = ErrorCode2.REGISTRY;
			INDEX_TO_AUTO_MODE[9] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			ByteObjectMap byCode = ErrorCode2.REGISTRY;
			INDEX_TO_AUTO_MODE[12] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			ByteObjectMap byCode = ErrorCode2.REGISTRY;
			INDEX_TO_AUTO_MODE[11] = 4;
		} catch (NoSuchFieldError e) {
		}

		INDEX_TO_LOC_PATH = new int[LocPath.VALUES.clone().length];
		try {
			INDEX_TO_LOC_PATH[7] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			INDEX_TO_LOC_PATH[6] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			INDEX_TO_LOC_PATH[1] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			INDEX_TO_LOC_PATH[2] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			INDEX_TO_LOC_PATH[4] = 5;
		} catch (NoSuchFieldError e) {
		}
		try {
			INDEX_TO_LOC_PATH[5] = 6;
		} catch (NoSuchFieldError e) {
		}
		try {
			INDEX_TO_LOC_PATH[8] = 7;
		} catch (NoSuchFieldError e) {
		}

		INDEX_TO_MODE_KIND = new int[ModeKind.VALUES.clone().length];
		try {
			INDEX_TO_MODE_KIND[ModeKind.NONE.index] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			INDEX_TO_MODE_KIND[ModeKind.NORMAL.index] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			INDEX_TO_MODE_KIND[ModeKind.HIGH.index] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			INDEX_TO_MODE_KIND[ModeKind.LOW.index] = 4;
		} catch (NoSuchFieldError e) {
		}

		// Every kind value must be below GmCommandKind.VALUES.length, because these stores are not
		// wrapped in try blocks.
		kindMap[GmCommandKind.TEXT.kind] = 1;
		kindMap[GmCommandKind.NO_PRIVILEGES.kind] = 2;
		kindMap[GmCommandKind.NOTE_ADDED.kind] = 3;
		kindMap[GmCommandKind.NOTE_REMOVED.kind] = 4;
		kindMap[GmCommandKind.ITEM_RESULT.kind] = 5;
		kindMap[GmCommandKind.ITEM_RESULT_SHORT.kind] = 6;
		kindMap[GmCommandKind.PLAYER_ACTIONS.kind] = 7;
	}
}
