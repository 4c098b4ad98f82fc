package app.core;

/**
 * The session's clock data as the server sends it (ResourceSection): a payload of bytes and names
 * by byte key. The session keeps it in GameSession.clock; nothing puts one there yet.
 */
public final class SessionClock {
    /** The payload the clock holds when the server sent none. */
    public static final byte[] DEFAULT_DATA = new byte[0];

    public ByteObjectMap names = new ByteObjectMap();
    public byte[] data = DEFAULT_DATA;
}
