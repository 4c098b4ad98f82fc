package app.core;

/**
 * A drawable whose text a TextMeasurer measures; the measurer holds it weakly and refreshes it
 * when a font arrives.
 */
public interface DrawableCallback {
}
