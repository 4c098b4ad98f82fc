package app.core;

/**
 * The seasonal events an item or region belongs to; NONE for none. code is the wire code (the
 * ordinal); lookup finds a season by it.
 */
public enum Season {
    NONE,
    XMAS,
    CNY,
    HALLOWEEN;

    public static final EnumRegistry lookup = new EnumRegistry();

    public final byte code;

    Season() {
        this.code = (byte) ordinal();
    }

    static {
        for (Season season : values()) {
            lookup.put(season.code, season);
        }
    }

    /** The season with this code, or NONE for a code that names none. */
    public static Season fromId(byte code) {
        Season season = (Season) lookup.get(code);
        return season == null ? NONE : season;
    }
}
