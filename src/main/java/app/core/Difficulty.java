package app.core;

/**
 * A battle's difficulty setting as the server codes it; byCode (also registry) finds one by its
 * code, the ordinal. The first commit's ModeTypeSwitchMap maps this enum under a second name
 * (ModeType): its four entries by index, which ItemType.resolveLevel's switch names. The first
 * is NORMAL as the battle's callers name it (CompatHelpers); the others keep the names ModeType's
 * entries have there (SECOND, THIRD, FOURTH).
 */
public enum Difficulty {
    NORMAL,
    SECOND,
    THIRD,
    FOURTH;

    public static final EnumRegistry byCode = new EnumRegistry();
    public static final EnumRegistry registry = byCode;

    public final byte code;
    public final int index;
    /**
     * The battle stage's type away from a map's tiles (BattleScreen.onInit). The code gives none
     * per difficulty, so each takes TYPE_1, the type the stage falls back to, whose level the
     * difficulty picks.
     */
    public final ItemType defaultType = ItemType.TYPE_1;

    Difficulty() {
        this.code = (byte) ordinal();
        this.index = ordinal();
    }

    static {
        for (Difficulty difficulty : values()) {
            byCode.put(difficulty.code, difficulty);
        }
    }
}
