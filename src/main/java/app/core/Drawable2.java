package app.core;

/**
 * Reports whether something is visible, and gives its bounds as a ConstantFlag.
 */
public interface Drawable2 {
    boolean isVisible();

    ConstantFlag getBounds();
}
