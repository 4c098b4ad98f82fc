package app.core;

public abstract class SwitchMaps {
	/**
	 * One slot per entry index, sized from a copy of ALL; a slot left at 0 means unmapped.
	 */
	public static final int[] kindMap = new int[((Callback5[]) Callback5.VALUES
		.clone()).length];
	static {
		// Each assignment is guarded, so a missing constant leaves its slot at 0 instead of
		// failing class initialization.
		try {
			kindMap[Callback5.HP.index] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			kindMap[Callback5.ATTACK.index] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			kindMap[Callback5.DEFENSE.index] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			kindMap[Callback5.SP_ATTACK.index] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			kindMap[Callback5.SP_DEFENSE.index] = 5;
		} catch (NoSuchFieldError e) {
		}
	}

	public static final int[] stateMap;
	static {
		stateMap = new int[((StateKind[]) StateKind.ALL
			.clone()).length];
		try {
			// stateMap fills fixed slots 0 to 2, not slots taken from the constants' indices.
			stateMap[0] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			// Reading the constant lets a missing field be caught here.
			StateKind kind = StateKind.PRIMARY;
			stateMap[1] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			StateKind kind = StateKind.PRIMARY;
			stateMap[2] = 3;
		} catch (NoSuchFieldError e) {
		}
	}

	/**
	 * SeasonalEvent.isAvailable's case for each event index, in the order of SeasonalEvent.VALUES
	 * (XMAS, HALLOWEEN, HALLOWEEN_2, HALLOWEEN_3, CNY, XMAS_2, CNY_2).
	 */
	public static final int[] seasonalEvent = {1, 2, 3, 4, 5, 6, 7};

	/**
	 * ItemLevel's switch map, by level (ItemLevel.VALUES[i].level == i): the form dialog's field
	 * kinds 1 to 5 for levels 1 to 5, 0 for NONE.
	 */
	public static final int[] itemLevel = {0, 1, 2, 3, 4, 5};

	/** InputBinding's case for each EntryKind, by kind: 1 for BUTTON, 2 for AXIS. */
	public static final int[] entryKindOrdinals = {1, 2};

	/**
	 * DeferredAction15's case (1 to 4) for each battle mode, by TypeCode4.typeCode. The code does
	 * not name the pairs, so they are chosen from the cases' bodies and the modes' weights
	 * (TypeCode4.getWeight): the modes of 4 and 3 (codes 1, 2) pick from the player's own team,
	 * cases 1 and 2, which share one body as those two modes share one name in TypeCode4.toString;
	 * the mode of 6, the whole team (code 0), has nothing to pick and shows the team with its
	 * buttons off (case 4, which keeps the continue button that a weight of 6 leaves shown); code 3
	 * shows the opponent's team only (case 3). Code 4, which BattleLoader does not read either,
	 * takes no case.
	 */
	public static final int[] battleModes = {4, 1, 2, 3, 0};
}
