package app.core;

/**
 * A painter with a minimum size: the size an image takes from it before any scaling.
 */
public abstract class BasePainter implements RectPainter {
    public float minWidth;
    public float minHeight;
}
