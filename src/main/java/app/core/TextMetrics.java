package app.core;

/**
 * Size of a piece of laid-out text, in pixels.
 */
public class TextMetrics {
    public int width;
    public int height;
}
