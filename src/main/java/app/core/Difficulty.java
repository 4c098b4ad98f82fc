package app.core;

/**
 * A battle's difficulty setting as the server codes it; byCode (also registry) finds one by its
 * code, the ordinal.
 */
public enum Difficulty {
    NORMAL,
    HARD;

    public static final EnumRegistry byCode = new EnumRegistry();
    public static final EnumRegistry registry = byCode;

    public final byte code;
    public final int index;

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
