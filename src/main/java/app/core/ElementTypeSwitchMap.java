/*
 * Fills a table once, when the class loads, that turns an ElementType ordinal into a switch label,
 * so a switch over ElementType can index this array. The labels are tied to ordinal numbers, not
 * to constant names, so they follow the declaration order of ElementType. Reordering constants, or
 * inserting one anywhere but the end, moves labels onto different kinds without any error.
 */
package app.core;

// Maps ElementType ordinals to switch case labels.
public abstract class ElementTypeSwitchMap {
    /**
     * Indexed by ElementType ordinal. ElementType needs at least 45 constants, because an out-of-range
     * index is not caught and would fail class initialization.
     */
    public static final int[] SWITCH_MAP = new int[ElementType.VALUES.clone().length];

    static {
        // Each entry sits in its own try, so a NoSuchFieldError stops only that entry and the rest
        // are still filled.
        try {
            // Ordinal 38 gets label 1. Unlisted ordinals, such as 0, keep the default 0, which no
            // label uses.
            SWITCH_MAP[38] = 1;
        } catch (NoSuchFieldError e) {}
        // Ordinal 38 above is TRIPLE, and ordinal 0, DEFAULT, is the one declared kind left at 0.
        // Over the whole block, labels 1 to 44 each go to exactly one ordinal, so no two kinds
        // share a case.
        try {
            // Reading ElementType.PRIMARY is the step that can raise NoSuchFieldError when this
            // class links against ElementType. If it does, the store below is skipped and that
            // slot keeps 0, which a switch treats as its default case.
            ElementType kind = ElementType.PRIMARY;
            // Ordinals 6, 3, 5, 1, 2 and 4 get labels 2 through 7, in that order.
            SWITCH_MAP[6] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ElementType kind = ElementType.PRIMARY;
            // Ordinal 3 is CATCH and takes label 3; ordinal 6, just before it, is DRAGON with
            // label 2.
            SWITCH_MAP[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ElementType kind = ElementType.PRIMARY;
            // Ordinal 5 is DARK, so a switch case 4 means DARK.
            SWITCH_MAP[5] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ElementType kind = ElementType.PRIMARY;
            // Ordinal 1 is BOSS with label 5; BUG at ordinal 2 and CONCEALED at 4 follow with 6
            // and 7.
            SWITCH_MAP[1] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ElementType kind = ElementType.PRIMARY;
            SWITCH_MAP[2] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ElementType kind = ElementType.PRIMARY;
            SWITCH_MAP[4] = 7;
        } catch (NoSuchFieldError e) {}
        // At this point labels 1 to 7 belong to TRIPLE, DRAGON, CATCH, DARK, BOSS, BUG and
        // CONCEALED. The run beginning here starts at ELECTRIC, ordinal 7.
        try {
            ElementType kind = ElementType.PRIMARY;
            // From here through ordinal 37, each ordinal maps to itself plus one; for example 7
            // gives 8 and 37 gives 38.
            SWITCH_MAP[7] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ElementType kind = ElementType.PRIMARY;
            // Ordinal 8 is EMPTY with label 9; throughout this run, subtracting one from a case
            // label gives the ordinal.
            SWITCH_MAP[8] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            ElementType kind = ElementType.PRIMARY;
            SWITCH_MAP[9] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            ElementType kind = ElementType.PRIMARY;
            SWITCH_MAP[10] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            ElementType kind = ElementType.PRIMARY;
            SWITCH_MAP[11] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            ElementType kind = ElementType.PRIMARY;
            SWITCH_MAP[12] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            ElementType kind = ElementType.PRIMARY;
            SWITCH_MAP[13] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            ElementType kind = ElementType.PRIMARY;
            SWITCH_MAP[14] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            ElementType kind = ElementType.PRIMARY;
            SWITCH_MAP[15] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            ElementType kind = ElementType.PRIMARY;
            SWITCH_MAP[16] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            ElementType kind = ElementType.PRIMARY;
            SWITCH_MAP[17] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            ElementType kind = ElementType.PRIMARY;
            SWITCH_MAP[18] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            ElementType kind = ElementType.PRIMARY;
            SWITCH_MAP[19] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            ElementType kind = ElementType.PRIMARY;
            SWITCH_MAP[20] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            ElementType kind = ElementType.PRIMARY;
            SWITCH_MAP[21] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            ElementType kind = ElementType.PRIMARY;
            // Ordinal 22 is LOCKED, so case 23 in a switch on this table means LOCKED.
            SWITCH_MAP[22] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            ElementType kind = ElementType.PRIMARY;
            SWITCH_MAP[23] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            ElementType kind = ElementType.PRIMARY;
            SWITCH_MAP[24] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            ElementType kind = ElementType.PRIMARY;
            SWITCH_MAP[25] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            ElementType kind = ElementType.PRIMARY;
            SWITCH_MAP[26] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            ElementType kind = ElementType.PRIMARY;
            SWITCH_MAP[27] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            ElementType kind = ElementType.PRIMARY;
            SWITCH_MAP[28] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            ElementType kind = ElementType.PRIMARY;
            // Ordinal 29 is REPEAT with label 30, and ordinal 30, ROCK, gets 31 next.
            SWITCH_MAP[29] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            ElementType kind = ElementType.PRIMARY;
            SWITCH_MAP[30] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            ElementType kind = ElementType.PRIMARY;
            SWITCH_MAP[31] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            ElementType kind = ElementType.PRIMARY;
            SWITCH_MAP[32] = 33;
        } catch (NoSuchFieldError e) {}
        try {
            ElementType kind = ElementType.PRIMARY;
            SWITCH_MAP[33] = 34;
        } catch (NoSuchFieldError e) {}
        try {
            ElementType kind = ElementType.PRIMARY;
            SWITCH_MAP[34] = 35;
        } catch (NoSuchFieldError e) {}
        try {
            ElementType kind = ElementType.PRIMARY;
            SWITCH_MAP[35] = 36;
        } catch (NoSuchFieldError e) {}
        try {
            ElementType kind = ElementType.PRIMARY;
            SWITCH_MAP[36] = 37;
        } catch (NoSuchFieldError e) {}
        try {
            ElementType kind = ElementType.PRIMARY;
            // Ordinal 37 is STEEL with label 38, ending the shifted run; TRIPLE, ordinal 38, took
            // label 1 near the top instead of 39.
            SWITCH_MAP[37] = 38;
        } catch (NoSuchFieldError e) {}
        try {
            ElementType kind = ElementType.PRIMARY;
            // Ordinals 39 to 44 map to the same number, because label 38 is already taken by
            // ordinal 37.
            SWITCH_MAP[39] = 39;
        } catch (NoSuchFieldError e) {}
        try {
            ElementType kind = ElementType.PRIMARY;
            // From TYPE_B at ordinal 40 through LINKED at ordinal 44, each label equals its
            // ordinal, so the case number names the kind directly.
            SWITCH_MAP[40] = 40;
        } catch (NoSuchFieldError e) {}
        try {
            ElementType kind = ElementType.PRIMARY;
            SWITCH_MAP[41] = 41;
        } catch (NoSuchFieldError e) {}
        try {
            ElementType kind = ElementType.PRIMARY;
            SWITCH_MAP[42] = 42;
        } catch (NoSuchFieldError e) {}
        try {
            ElementType kind = ElementType.PRIMARY;
            SWITCH_MAP[43] = 43;
        } catch (NoSuchFieldError e) {}
        try {
            ElementType kind = ElementType.PRIMARY;
            // Ordinal 44, LINKED, is the last constant ElementType declares. A constant added
            // after it gets a slot, since the array is sized from VALUES, but no label, so it
            // lands in the default case like DEFAULT.
            SWITCH_MAP[44] = 44;
        } catch (NoSuchFieldError e) {}
    }
}
