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
    /** The touch focuses the stage holds (TouchFocusEntry): where a touch's later events go. */
    public final ArrayBase touchFocuses = new ArrayBase(true, 4);
}
