package app.core;

/**
 * One touch focus of a stage: the listener that keeps getting a pointer's events after its touch
 * down, with the two actors of the touch-down event and its pointer and button (InputController
 * registers one).
 */
public final class TouchFocusEntry {
    public StageActor target;
    public StageActor listenerActor;
    public ItemMatcher listener;
    public int pointer;
    public int button;
}
