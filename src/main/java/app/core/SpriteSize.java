package app.core;

/**
 * The size figures of a map object's sprite: flags (nonzero hides the span while disguised), the
 * span in tiles (size) and the margin (level).
 */
public class SpriteSize {
    public byte flags;
    public byte size;
    public byte level;
}
