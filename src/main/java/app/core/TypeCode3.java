package app.core;

/**
 * The kind of a battle as the server codes it, ZERO to FOURTEEN by wire code; DETAILS is the
 * detail view's kind. byValue finds a kind by its code.
 */
public enum TypeCode3 {
    ZERO,
    ONE,
    TWO,
    THREE,
    FOUR,
    FIVE,
    SIX,
    SEVEN,
    EIGHT,
    NINE,
    TEN,
    ELEVEN,
    TWELVE,
    THIRTEEN,
    FOURTEEN,
    DETAILS;

    public static final EnumRegistry byValue = new EnumRegistry();

    public final byte code;

    TypeCode3() {
        this.code = (byte) ordinal();
    }

    static {
        for (TypeCode3 kind : values()) {
            byValue.put(kind.code, kind);
        }
    }
}
