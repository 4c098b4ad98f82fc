package app.core;

/**
 * The item classes (bag pockets) an item falls in: the inventory's tabs, the battle bag's
 * categories and the search filter's choices. Text ids are 0 where the code gives no number.
 */
public enum Direction2 {
    // The inventory's tabs (ORDER) come first: the bag's refresh (ActionTask13 6) keeps a scroll
    // position per tab in an array as long as ORDER, indexed by the tab's index.
    MAIN(0, 0),
    BALLS(2, 2),
    BATTLE_ITEMS(6, 6),
    KEY_ITEMS(7, 7),
    MOVE_LEARNER_TOOLS(3, 3),
    COSMETICS(-1, -1),
    ITEMS(-1, -1),
    /** Named by the pocket switch (ItemCategoryMaps) only; the code gives no pocket number. */
    BERRIES(-1, -1),
    MEDICINE(-1, -1);

    /** Every class, in declaration order. */
    public static final Direction2[] VALUES = values();

    /** The inventory's classes, its tabs (ORDER) in declaration order; its per-tab arrays are sized by it. */
    public static final Direction2[] ALL = { MAIN, BALLS, BATTLE_ITEMS, KEY_ITEMS, MOVE_LEARNER_TOOLS, COSMETICS };

    /** The inventory's tab order. */
    public static final Direction2[] ORDER = { MAIN, BALLS, BATTLE_ITEMS, MOVE_LEARNER_TOOLS, KEY_ITEMS, COSMETICS };

    /** The battle bag's category order. */
    public static final Direction2[] DISPLAY_ORDER = { ITEMS, BALLS, BATTLE_ITEMS };

    /** Position in ALL, used as an array index. */
    public final byte index;

    /** Wire code, written and read as one byte. */
    public final byte code;

    /** Pocket number (bits 7-9 of the item data's flags) for version 2 data, -1 for none. */
    public final int pocketIndex;

    /** Pocket number for version 3 and 4 data, -1 for none. */
    public final int altPocketIndex;

    /** Sort rank of items in this class. */
    public final short sortValue;

    /** Base of the sort rank given to cosmetics by category. */
    public final int rankBase;

    /** Text ids of the class's name; 0 where the code gives none. */
    public int titleId;
    public int labelId;
    public int titleKey;
    public int textId;

    Direction2(int pocketIndex, int altPocketIndex) {
        this.index = (byte) ordinal();
        this.code = (byte) ordinal();
        this.pocketIndex = pocketIndex;
        this.altPocketIndex = altPocketIndex;
        this.sortValue = (short) ordinal();
        this.rankBase = ordinal();
    }

    /** The class with the given wire code, or null. */
    public static Direction2 fromCode(short code) {
        for (Direction2 d : VALUES)
            if (d.code == code)
                return d;
        return null;
    }
}
