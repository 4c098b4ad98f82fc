package app.core;

public class Direction2 {
    public static int BALLS;

    public static int ITEMS;

    public static int DISPLAY_ORDER;

    public int titleId;

    public static AvatarPart[] VALUES;

    public static Direction2 fromCode(short arg0) {
        return null;
    }

    public int labelId;

    public static int KEY_ITEMS;

    public static Direction2 MAIN;

    public int titleKey;

    public static int ALL;

    public static Direction2[] ORDER;

    public byte index;

    public int ordinal() {
        return 0;
    }

    public static Direction2 COSMETICS;

    public static int MOVE_LEARNER_TOOLS;
}
