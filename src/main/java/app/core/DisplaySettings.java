package app.core;

/**
 * The size of the drawing surface in pixels and the insets at its edges that system bars and
 * display cutouts cover.
 */
public class DisplaySettings {
    public int width;
    public int height;
    public int safeInsetLeft;
    public int safeInsetTop;
    public int safeInsetRight;
    public int safeInsetBottom;
}
