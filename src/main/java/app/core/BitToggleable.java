package app.core;

/**
 * Two ways to set a keyed flag, each returning a boolean; an input handler on AppState.eventBus
 * also gets the pointer, key and scroll events, which by default it leaves unhandled (false).
 */
public interface BitToggleable {
    boolean setFlag(int key, boolean value);
    boolean trySetFlag(int key, boolean value);

    default boolean onKeyDown(int key) { return false; }
    default boolean onKeyUp(int key) { return false; }
    default boolean onCharTyped(char c) { return false; }
    default boolean onMouseMove(int x, int y) { return false; }
    default boolean onTouchMove(float x, float y) { return false; }
    default boolean onScroll(int x, int y, int delta) { return false; }
    default boolean onTouchDown(int x, int y, int pointerId, int button) { return false; }
    default boolean onTouchDownEvent(int x, int y, int pointerId, int button) { return false; }
    default boolean onTouchUp(int x, int y, int pointerId, int button) { return false; }
}
