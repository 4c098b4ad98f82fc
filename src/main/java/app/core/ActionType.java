package app.core;

import java.util.stream.Stream;

public final class ActionType {

    public static final ActionType FIRST;
    public static final ActionType NONE;
    public static final ActionType[] VALUES;
    public static final ActionType[] COPY;
    public static final ActionType[] EMPTY = new ActionType[0];
    public static final ActionType WILD;
    public static final ActionType SECOND;
    public static final ActionType[] GROUP_A;
    public static final ByteObjectMap BY_CODE;
    public static final ActionType[] GROUP_B;
    public static final ActionType[] GROUP_C;
    /**
     * The kinds of battle side a Module plays as (getTable: a player's avatar, a listed trainer, a
     * commanded side, ATTACK) and how a side's creature comes in (ChessMoveTask, MoveAnimation:
     * MOVE, IN_PLACE without a throw). They are told apart by identity; no code maps to them.
     */
    public static final ActionType SPRITE = new ActionType(45, Byte.MIN_VALUE, ColorMode.NONE);
    public static final ActionType LIST_ITEM = new ActionType(46, Byte.MIN_VALUE, ColorMode.NONE);
    public static final ActionType COMMAND = new ActionType(47, Byte.MIN_VALUE, ColorMode.NONE);
    public static final ActionType ATTACK = new ActionType(48, Byte.MIN_VALUE, ColorMode.NONE);
    public static final ActionType MOVE = new ActionType(49, Byte.MIN_VALUE, ColorMode.NONE);
    public static final ActionType IN_PLACE = new ActionType(50, Byte.MIN_VALUE, ColorMode.NONE);
    /** A side that confirms (ActionTask24) and a partner side (ProgressBarWidget), as above. */
    public static final ActionType CONFIRM = new ActionType(51, Byte.MIN_VALUE, ColorMode.NONE);
    public static final ActionType COOP = new ActionType(52, Byte.MIN_VALUE, ColorMode.NONE);
    /**
     * A side whose creature comes in with its special entry scene (SkillEffectTask), and a side
     * that is choosing a target (BattleFloatPanel), as above.
     */
    public static final ActionType SPECIAL = new ActionType(53, Byte.MIN_VALUE, ColorMode.NONE);
    public static final ActionType TARGETING = new ActionType(54, Byte.MIN_VALUE, ColorMode.NONE);
    public final int ordinal;
    public final byte code;
    public final ColorMode category;
    /**
     * What a side of this kind uses in battle, by the level's phase: stepWidths
     * (Module.getStepWidth), pitches (Module.getPitch) and speeds (the channel BattleLoader
     * starts), and whether its ball count shows and it is enabled. The code gives no values for
     * any kind, so these stay unfilled: one 0 entry each, which the readers fall back to, and
     * false.
     */
    public short[] stepWidths = {0};
    public short[] pitches = {0};
    public short[] speeds = {0};
    public boolean showsBallCount;
    public boolean alwaysShowsBallCount;
    public boolean enabled;

    /**
     * The parameter order here is (code, ordinal), reversed from the three-argument constructor.
     * Constants built here get category DEFAULT.
     */
    public ActionType(byte code, int ordinal) {
        this(ordinal, code, ColorMode.DEFAULT);
    }

    /**
     * -2 is checked before the table lookup and maps to WILD, even though WILD's own code is -1.
     * No constant is registered under -2.
     */
    public static ActionType fromCode(byte code) {
        if (code == -2) {
            return WILD;
        } else {
            ActionType action = (ActionType) BY_CODE.get(code);
            EnumChecks.requireKnown(action, ActionType.class, code);
            return action;
        }
    }

    /**
     * An existing state always wins. Otherwise the result depends on the mapped rarity index.
     */
    public final boolean canApply(UnitData unit, PetStats stats) {

        if (stats.hasState(this)) {
            return true;
        } else {
            Tier2 rarity = stats.rarity;
            switch (EnumIndexMap7.ordinalMap[rarity.rank]) {
                case 1:
                    return unit.owner.equals(stats.currentOwner) && unit.containsMove(this);
                case 2:
                    // The owner id must fit in an int before it is compared with the unit level.
                    // Out-of-range ids give false.
                    long ownerId = stats.currentOwner.ticks;
                    if (ownerId >= -2147483648L && ownerId <= 2147483647L) {
                        int ownerInt = (int) ownerId;
                        if (ownerId != (long) ownerInt) {
                            throw new ArithmeticException();
                        } else if (unit.level == ownerInt && this.category == ColorMode.ITEM) {
                            // The moves are checked while holding unit.lock.
                            synchronized (unit.lock) {
                                return BufferChecks.matches(this, unit.moves);
                            }
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }
                case 3:
                    return false;
                default:
                    // The state count is cast to byte, so it wraps above 127. For example, an
                    // extra tag (the NONE state hasFlagAlpha allows), one allowed state and no
                    // moves gives 2, which allows SECOND. WILD is always allowed on this path.
                    int slots = (byte) ((stats.hasFlagAlpha() ? 1 : 0) + stats.allowedStates.length) + unit.moves.length;
                    return this == SECOND && slots > 1 || this == WILD;
            }
        }
    }

    public final byte getCode() {
        return code;
    }

    public final boolean isSpecial() {
        return category == ColorMode.DEFAULT || this == WILD || this == FIRST;
    }

    /**
     * WILD gives 61 and FIRST gives 49. Every other constant adds 10800 to its code, so code 5
     * gives 10805 and code -5 gives 10795.
     */
    public final int getDisplayCode() {
        if (this == WILD) {
            return 61;
        } else {
            return this == FIRST ? 49 : this.code + 10800;
        }
    }

    @Override
    public final String toString() {
        int code = getDisplayCode();
        // Falls back to Object.toString when the string table has no entry for the display code.
        return Strings2.table.hasKey(code) ? Strings2.get(getDisplayCode()) : super.toString();
    }

    public ActionType(int ordinal, byte code, ColorMode category) {
        this.ordinal = ordinal;
        this.code = code;
        this.category = category;
    }

    static {
        ActionType codeMinusFive = new ActionType(0, (byte) -5, ColorMode.PLAIN);
        FIRST = new ActionType(1, (byte) -4, ColorMode.PLAIN);
        SECOND = new ActionType(2, (byte) -3, ColorMode.PLAIN);
        WILD = new ActionType(3, (byte) -1, ColorMode.PLAIN);
        NONE = new ActionType(4, (byte) 0, ColorMode.NONE);
        ActionType codeOne = new ActionType(5, (byte) 1, ColorMode.PLAIN);
        // The ordinal equals the array index, from 0 to 44. Codes run -5, -4, -3, -1, then 0 to 40
        // with no gaps, so each code is unique. Code 34 is the only ITEM constant.
        VALUES = new ActionType[]{codeMinusFive,
                FIRST,
                SECOND,
                WILD,
                NONE,
                codeOne,
                new ActionType((byte) 2, 6),
                new ActionType((byte) 3, 7),
                new ActionType((byte) 4, 8),
                new ActionType((byte) 5, 9),
                new ActionType((byte) 6, 10),
                new ActionType((byte) 7, 11),
                new ActionType((byte) 8, 12),
                new ActionType((byte) 9, 13),
                new ActionType((byte) 10, 14),
                new ActionType((byte) 11, 15),
                new ActionType((byte) 12, 16),
                new ActionType((byte) 13, 17),
                new ActionType((byte) 14, 18),
                new ActionType((byte) 15, 19),
                new ActionType((byte) 16, 20),
                new ActionType((byte) 17, 21),
                new ActionType((byte) 18, 22),
                new ActionType((byte) 19, 23),
                new ActionType((byte) 20, 24),
                new ActionType((byte) 21, 25),
                new ActionType((byte) 22, 26),
                new ActionType((byte) 23, 27),
                new ActionType((byte) 24, 28),
                new ActionType((byte) 25, 29),
                new ActionType((byte) 26, 30),
                new ActionType((byte) 27, 31),
                new ActionType((byte) 28, 32),
                new ActionType((byte) 29, 33),
                new ActionType((byte) 30, 34),
                new ActionType((byte) 31, 35),
                new ActionType((byte) 32, 36),
                new ActionType((byte) 33, 37),
                new ActionType(38, (byte) 34, ColorMode.ITEM),
                new ActionType((byte) 35, 39),
                new ActionType((byte) 36, 40),
                new ActionType((byte) 37, 41),
                new ActionType((byte) 38, 42),
                new ActionType((byte) 39, 43),
                new ActionType((byte) 40, 44)};
        // The lookup table is filled from COPY, so fromCode returns these same instances.
        COPY = VALUES.clone();
        BY_CODE = new ByteObjectMap();
        int length = COPY.length;

        for (int index = 0; index < length; ++index) {
            ActionType action = COPY[index];
            BY_CODE.put(action.code, action);
        }

        GROUP_A = (ActionType[]) ViewUtils3.filterStream(24, Stream.of(COPY)).toArray(ActionType[]::new);
        GROUP_B = (ActionType[]) ViewUtils3.filterStream(25, Stream.of(COPY)).toArray(ActionType[]::new);
        GROUP_C = (ActionType[]) ViewUtils3.filterStream(26, Stream.of(COPY)).toArray(ActionType[]::new);
    }
}
