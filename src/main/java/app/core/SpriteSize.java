package app.core;

/**
 * The size figures of a map object's sprite: flags (nonzero hides the span while disguised), the
 * span in tiles and the margin.
 */
public class SpriteSize {
    public byte flags;
    public byte span;
    public byte margin;
}
