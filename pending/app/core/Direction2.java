package app.core;

public class Direction2 {
    public static Direction2 BALLS;

    public static Direction2 ITEMS;

    public static Direction2[] DISPLAY_ORDER;

    public int titleId;

    public static AvatarPart[] VALUES;

    public static Direction2 fromCode(short arg0) {
        return null;
    }

    public int labelId;

    public static Direction2 KEY_ITEMS;

    public static Direction2 MAIN;

    public int titleKey;

    public static Direction2[] ALL;

    public static Direction2[] ORDER;

    public byte index;

    public int ordinal() {
        return 0;
    }

    public static Direction2 COSMETICS;

    public static Direction2 MOVE_LEARNER_TOOLS;
}
