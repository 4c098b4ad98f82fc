/*
 * Immutable record binding a TimeSpan owner to a short code, byte mode, byte level and short size,
 * all set once in the constructor.
 */
package app.core;

public final class Packet3 {
    public final short code;
    public final byte level;
    public final TimeSpan owner;
    public final byte mode;
    public final short size;

    public Packet3(TimeSpan playbackManager, short code, byte mode, byte level, short size) {
        this.owner = playbackManager;
        this.code = code;
        this.mode = mode;
        this.level = level;
        this.size = size;
    }
}
