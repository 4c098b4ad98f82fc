package app.core;

/**
 * The text sets the strings are looked up in: a text id is read from the table of the set named
 * here. code is the set's number in the data (its ordinal); LOOKUP and BY_CODE find a set by it.
 * The other upper- and lower-case names stand for the same sets as the ones they are set to.
 */
public enum TextStyle2 {
    DEFAULT,
    NOTICE,
    PLAIN,
    HEADER,
    TITLE,
    EMPHASIS,
    LARGE,
    BOLD,
    SETTINGS,
    ARM7,
    UNMAPPED;

    public static final TextStyle2[] VALUES = values();
    public static final EnumRegistry LOOKUP = new EnumRegistry();
    public static final EnumRegistry BY_CODE = LOOKUP;
    public static final TextStyle2 DEFAULT_STYLE = DEFAULT;
    public static final TextStyle2 STYLE_DEFAULT = DEFAULT;
    public static final TextStyle2 NORMAL = DEFAULT;
    public static final TextStyle2 STANDARD = DEFAULT;
    public static final TextStyle2 standard = DEFAULT;
    public static final TextStyle2 defaultStyle = DEFAULT;
    public static final TextStyle2 current = DEFAULT;
    public static final TextStyle2 TEXT_PLAIN = PLAIN;
    public static final TextStyle2 HEADING = HEADER;
    public static final TextStyle2 highlight = EMPHASIS;
    public static final TextStyle2 TEXT_HIGHLIGHT = EMPHASIS;
    public static final TextStyle2 STYLE_CHAT = NOTICE;

    public final byte code;

    TextStyle2() {
        this.code = (byte) ordinal();
    }

    static {
        for (TextStyle2 style : VALUES) {
            LOOKUP.put(style.code, style);
        }
    }
}
