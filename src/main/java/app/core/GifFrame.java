package app.core;

/**
 * One decoded frame of a GIF: its pixels and how long it shows, in milliseconds.
 */
public final class GifFrame {
    public PixelBuffer pixels;
    public int delay;
}
