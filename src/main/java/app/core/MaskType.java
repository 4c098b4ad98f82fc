package app.core;

/**
 * The screen masks a fade command (ActionPacket kind 4) runs on the black, white and red bars:
 * fade the black or the white bar out (MODE_1, MODE_2), fade it in (MODE_3, MODE_4), or step the
 * red bar (MODE_5). The wire code is the ordinal; an unknown code falls back to MODE_4.
 */
public enum MaskType {
    MODE_1,
    MODE_2,
    MODE_3,
    MODE_4,
    MODE_5;

    /** The masks by wire code. */
    public static final EnumRegistry BY_CODE = new EnumRegistry();

    static {
        for (MaskType type : values()) {
            BY_CODE.put((byte) type.ordinal(), type);
        }
    }

    /** The ordinal, which MaskTypeSwitch maps to the case that runs the mask. */
    public final int index = ordinal();
}
