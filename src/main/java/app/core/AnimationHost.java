package app.core;

/**
 * What a ColorFader animates for: the time its animation state has run, and a redraw request when
 * the colour changes.
 */
public interface AnimationHost {
    int elapsedTime();

    void requestRedraw();
}
