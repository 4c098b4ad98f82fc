package app.core;

/**
 * One avatar slot's item animation state, kept per slot in a player's SessionState2 buckets: the
 * item whose own animation plays (set when the server says the item acts, -1 when none), the
 * milliseconds it has run (Previewer adds each frame's delta) and the volume its effect plays at.
 * AvatarRenderer times the item's channel-1 animation from it and resets it when it has finished.
 */
public final class SpriteBucket {
    public final AvatarPart slot;
    /** The item id whose animation plays, or -1. */
    public short slotId = -1;
    /** Milliseconds since the animation started. */
    public int elapsed;
    public float volume;

    public SpriteBucket(AvatarPart slot) {
        this.slot = slot;
    }

    /** Starts the animation of item id (-1 stops it) from time 0, its effect at volume. */
    public final void apply(short id, float volume) {
        this.slotId = id;
        this.elapsed = 0;
        this.volume = volume;
    }
}
