package app.core;

/**
 * The kinds of item a notification can name. code is the wire code, size the key it is
 * registered under, descriptor how it is shown (null for a plain text message). registry finds a
 * kind by its key. Only NONE is defined here.
 */
public final class NotificationItemKind {
    public static final EnumRegistry registry = new EnumRegistry();
    public static final NotificationItemKind NONE = new NotificationItemKind((byte) 0, (byte) 0, null);

    public final byte code;
    public final byte size;
    public final ColorMode descriptor;

    public NotificationItemKind(byte code, byte size, ColorMode descriptor) {
        this.code = code;
        this.size = size;
        this.descriptor = descriptor;
    }

    static {
        registry.put(NONE.size, NONE);
    }
}
