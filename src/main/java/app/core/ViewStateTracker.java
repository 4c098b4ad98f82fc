package app.core;

/**
 * Remembers the sprite view a unit's style was built for, so the unit rebuilds it only when the
 * view changes.
 */
public final class ViewStateTracker {
    public final SpriteDrawable view;

    public ViewStateTracker(SpriteDrawable view) {
        this.view = view;
    }
}
