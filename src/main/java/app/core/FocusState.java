package app.core;

/**
 * The stage the actors belong to: the pool its events come from, and whether running actions
 * ask for the screen to be drawn again (dirty).
 */
public class FocusState {
    public boolean dirty = true;
    public final Registry eventPool = new Registry();
    /** The canvas the stage draws on (a CanvasState: its camera turns screen points into stage ones). */
    public Object state;
    /** The actor that holds the keyboard focus (a StageActor), null when none does. */
    public Object focusedActor;
    /** The actor scroll events go to, null when none does. */
    public StageActor scrollFocus;
    /** The stage's root actor, the parent of everything on the stage. */
    public StageActor root;
    /** The viewport the stage is drawn in (its size is the stage's world size). */
    public Viewport viewport;
    /** The touch focuses the stage holds (TouchFocusEntry): where a touch's later events go. */
    public final ArrayBase touchFocuses = new ArrayBase(true, 4);

    /** Sends scroll events to the actor given (a scroll pane whose bar was touched); null for none. */
    public void setScrollFocus(StageActor actor) {
        this.scrollFocus = actor;
    }

    /**
     * Drops every touch focus but the one held by the listener and actor given (a scroll pane
     * that starts to scroll keeps the pointer's later events to itself).
     */
    public void clearFocus(Object listener, Object listenerActor) {
        for (int i = this.touchFocuses.size - 1; i >= 0; i--) {
            Object entry = this.touchFocuses.get(i);
            Object heldBy;
            Object actor;
            if (entry instanceof TouchFocusEntry) {
                heldBy = ((TouchFocusEntry) entry).listener;
                actor = ((TouchFocusEntry) entry).listenerActor;
            } else if (entry instanceof ResettableState2) {
                heldBy = ((ResettableState2) entry).config;
                actor = ((ResettableState2) entry).secondary;
            } else {
                continue;
            }
            if (heldBy != listener || actor != listenerActor) {
                this.touchFocuses.removeIndex(i);
            }
        }
    }
}

