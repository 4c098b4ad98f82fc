package app.core;

/**
 * The kinds of moderation notice the server sends: a mute (in all chat or one channel), a soft
 * wrong-language warning, and any other notice with a text. code is the kind's number on the
 * wire (its ordinal here); BY_CODE finds a kind by it.
 */
public enum ModerationType {
    OTHER,
    WRONG_LANG_SOFT,
    MUTE,
    MUTE_CHANNEL;

    public static final EnumRegistry BY_CODE = new EnumRegistry();
    public final byte code;

    ModerationType() {
        this.code = (byte) ordinal();
    }

    static {
        for (ModerationType type : values()) {
            BY_CODE.put(type.code, type);
        }
    }
}
