package app.core;

/**
 * An event sent through the actor tree: the stage it happens on (currentItem), the actor it is
 * aimed at (firstItem), the actor whose listener is running (lastItem), whether it bubbles up
 * after the capture pass (enabled), whether it is in the capture pass (visible), and whether a
 * listener stopped (selected) or cancelled (focused) it. Events are pooled and released.
 */
public class ActorEvent {
    public FocusState currentItem;
    public StageActor firstItem;
    public StageActor lastItem;
    public boolean enabled = true;
    public boolean visible;
    public boolean selected;
    public boolean focused;

    /** Clears the event for reuse. */
    public void release() {
        this.currentItem = null;
        this.firstItem = null;
        this.lastItem = null;
        this.enabled = true;
        this.visible = false;
        this.selected = false;
        this.focused = false;
    }
}
