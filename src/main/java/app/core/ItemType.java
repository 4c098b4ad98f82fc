/*
 * Fixed table of item types, each holding an id, a level, two frame numbers and a looping flag.
 * The 27 constants are collected in ALL_TYPES, which also reaches the private ones. resolveLevel
 * turns a type plus an optional Difficulty into a level number. Only types 2 and 4 are marked
 * looping, and some types share frame pairs, such as 16 and 18.
 */
package app.core;

public final class ItemType {

    public static final ItemType TYPE_1 = new ItemType(1, 0, 34, 35, false);
    private static final ItemType TYPE_2 = new ItemType(2, 1, 36, 40, true);
    private static final ItemType TYPE_3 = new ItemType(3, 5, 44, 45, false);
    public static final ItemType TYPE_4 = new ItemType(4, 1, 46, 50, true);
    public static final ItemType TYPE_5 = new ItemType(5, 6, 54, 55, false);
    public static final ItemType TYPE_6 = new ItemType(6, 7, 56, 57, false);
    public static final ItemType TYPE_7 = new ItemType(7, 8, 58, 59, false);
    public static final ItemType TYPE_8 = new ItemType(8, 13, 60, 61, false);
    public static final ItemType TYPE_9 = new ItemType(9, 14, 62, 63, false);
    public static final ItemType TYPE_10 = new ItemType(10, 4, 64, 65, false);
    public static final ItemType TYPE_11 = new ItemType(11, 17, 66, 67, false);
    private static final ItemType TYPE_12 = new ItemType(12, 21, 70, 71, false);
    public static final ItemType TYPE_13 = new ItemType(13, 22, 72, 73, false);
    private static final ItemType TYPE_14 = new ItemType(14, 23, 74, 75, false);
    private static final ItemType TYPE_15 = new ItemType(15, 24, 76, 77, false);
    private static final ItemType TYPE_16 = new ItemType(16, 25, 78, 79, false);
    private static final ItemType TYPE_17 = new ItemType(17, 27, 82, 83, false);
    private static final ItemType TYPE_18 = new ItemType(18, 27, 78, 79, false);
    public static final ItemType TYPE_100 = new ItemType(100, 23, 82, 35, false);
    public static final ItemType TYPE_101 = new ItemType(101, 33, 76, 77, false);
    public static final ItemType TYPE_102 = new ItemType(102, 12, 60, 35, false);
    public static final ItemType TYPE_103 = new ItemType(103, 22, 70, 35, false);
    public static final ItemType TYPE_104 = new ItemType(104, 23, 78, 79, false);
    public static final ItemType TYPE_105 = new ItemType(105, 19, 72, 73, false);
    public static final ItemType TYPE_106 = new ItemType(106, 33, 80, 35, false);
    public static final ItemType TYPE_107 = new ItemType(107, 2, 58, 45, false);
    public static final ItemType TYPE_108 = new ItemType(108, 3, 74, 35, false);
    /**
     * Declared after every constant because static fields initialize in textual order; if the
     * array were placed earlier, it would hold nulls.
     */
    public static final ItemType[] ALL_TYPES = new ItemType[]{
            TYPE_1, TYPE_2, TYPE_3, TYPE_4, TYPE_5, TYPE_6, TYPE_7,
            TYPE_8, TYPE_9, TYPE_10, TYPE_11, TYPE_12, TYPE_13,
            TYPE_14, TYPE_15, TYPE_16, TYPE_17, TYPE_18,
            TYPE_100, TYPE_101, TYPE_102, TYPE_103, TYPE_104,
            TYPE_105, TYPE_106, TYPE_107, TYPE_108,
    }.clone();

    public final int typeId;
    /**
     * In resolveLevel, a value above 0 is returned as is, and 0 defers to the difficulty.
     */
    public final int minLevel;
    public final int startFrame;
    public final int endFrame;
    public final boolean looping;

    public ItemType(int typeId, int minLevel, int startFrame, int endFrame, boolean looping) {
        this.typeId = typeId;
        this.minLevel = minLevel;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.looping = looping;
    }

    /**
     * Example: TYPE_5 returns 6 for any difficulty, null included. TYPE_1 returns 0 for null, and
     * otherwise 6, 14, 15 or 0 depending on the case SWITCH_MAP gives for the difficulty's index.
     */
    public final int resolveLevel(Difficulty difficulty) {
        if (this.minLevel > 0) {
            return this.minLevel;
        }
        if (difficulty == null) {
            return 0;
        }
        // Cases 2 and 3 share 14, and any other case value gives 0.
        switch (ModeTypeSwitchMap.SWITCH_MAP[difficulty.index]) {
            case 1:
                return 6;
            case 2:
            case 3:
                return 14;
            case 4:
                return 15;
            default:
                return 0;
        }
    }
}
