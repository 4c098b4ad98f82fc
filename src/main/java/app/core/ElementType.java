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
}
