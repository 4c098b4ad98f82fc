package app.core;

/**
 * Kinds read as one byte code: battle rule sets (DEFAULT, SINGLE, TRIPLE, ROTATION, CATCH,
 * SAFARI, ...), the monster types (NORMAL to STEEL) and code-table cell kinds (PLAIN, EXTENDED,
 * LOCKED, EMPTY, LINKED). code is the ordinal.
 */
public enum ElementType {
    DEFAULT,
    BOSS,
    BUG,
    CATCH,
    CONCEALED,
    DARK,
    DRAGON,
    ELECTRIC,
    EMPTY,
    EXTENDED,
    FIGHTING,
    FIRE,
    FLYING,
    FOCUSED,
    GHOST,
    GRASS,
    GRID,
    GROUND,
    HIDDEN,
    ICE,
    IMMEDIATE,
    INACTIVE,
    LOCKED,
    NONE,
    NORMAL,
    PLAIN,
    POISON,
    PRIMARY,
    PSYCHIC,
    REPEAT,
    ROCK,
    ROTATION,
    SAFARI,
    SECONDARY,
    SINGLE,
    SPECIAL,
    STANDARD,
    STEEL,
    TRIPLE,
    TYPE_A,
    TYPE_B,
    UNRESTRICTED,
    WATER,
    XO,
    LINKED;

    public static final ElementType[] VALUES = values();

    /**
     * The text id of the kind's name (a battle's rule set in the duel summary); looked up by
     * number. The code gives no ids, so every kind has -1 and shows as its number.
     */
    public final int nameId = -1;
    /** The types a hidden-power value picks from, 0 to 15. */
    public static final ElementType[] BY_INDEX = {
        FIGHTING, FLYING, POISON, GROUND, ROCK, BUG, GHOST, STEEL,
        FIRE, WATER, GRASS, ELECTRIC, PSYCHIC, ICE, DRAGON, DARK
    };

    /** The kind with this code; a code out of range throws. */
    public static ElementType parse(byte code) {
        return VALUES[code];
    }

    public static ElementType validate(byte code) {
        return parse(code);
    }

    /** The kind with this code, as the battle packet names its rule set. */
    public static ElementType fromCode(byte code) {
        return parse(code);
    }

    /**
     * How many units each side fields under a battle rule set, by ordinal and then side; the slot
     * members below read it. The code gives no table, so the counts are chosen from the names and
     * their uses: SINGLE one a side; TRIPLE and ROTATION three (BattleUnit places three in a row,
     * the rotation aims at the middle place 1, a triple's shift moves to it); SAFARI (its rock or
     * bait aims at the one wild creature), DEFAULT (the plain battle, a saved battle's default),
     * PRIMARY and SECONDARY (the sessions CompatHelpers makes give each side one unit) one a side;
     * CATCH one for the player's side 0 and five for side 1 (its moves aim at the chosen one of
     * the other side's units, which BattleScreen2.updateMoves tells apart from a side of one; the
     * unit layout knows five on the other side and a tooltip more than three on one side). Every
     * other kind fields none.
     */
    public static final byte[][] SIDE_SLOTS = new byte[VALUES.length][2];

    static {
        for (ElementType rules : new ElementType[] {DEFAULT, SINGLE, SAFARI, PRIMARY, SECONDARY}) {
            SIDE_SLOTS[rules.ordinal()] = new byte[] {1, 1};
        }
        SIDE_SLOTS[CATCH.ordinal()] = new byte[] {1, 5};
        SIDE_SLOTS[TRIPLE.ordinal()] = new byte[] {3, 3};
        SIDE_SLOTS[ROTATION.ordinal()] = new byte[] {3, 3};
    }
    /**
     * The positions a battle rule set treats apart (bit n for position n), by ordinal. The code
     * names none, so the table stays unfilled.
     */
    public static final int[] POSITION_RULES = new int[VALUES.length];

    /** The units this rule set gives the side; 0 for a side out of range. */
    public byte slotCount(byte side) {
        byte[] counts = SIDE_SLOTS[ordinal()];
        return side >= 0 && side < counts.length ? counts[side] : 0;
    }

    public int getSlotCount(byte side) {
        return slotCount(side);
    }

    public int countFor(byte side) {
        return slotCount(side);
    }

    public int getCount(byte side) {
        return slotCount(side);
    }

    /** The units of the side on the field at once. */
    public int activeCount(byte side) {
        return slotCount(side);
    }

    /** Whether this rule set treats the position apart. */
    public boolean appliesTo(byte position) {
        return position >= 0 && position < 32 && (POSITION_RULES[ordinal()] & 1 << position) != 0;
    }

    /**
     * The row weights of a battle rule set, when it gives them; a battle across rows then weighs
     * both rows by its length. null (as for every rule set the code names) weighs each row by its
     * unit count (scoreOf).
     */
    public int[] weights;

    /** A row's weight under this rule set: the units the side fields. */
    public int scoreOf(byte side) {
        return slotCount(side);
    }

    /** Whether a unit in the column can act or be aimed at under this rule set: a column a side fields. */
    public boolean accepts(byte column) {
        return column >= 0 && column < Math.max(slotCount((byte) 0), slotCount((byte) 1));
    }
}
