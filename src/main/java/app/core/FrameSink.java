package app.core;

public class FrameSink extends Widget {

    /** The frame shown; DispatchTask18 kind 3 sets it, then refreshes the widget. */
    public int frameIndex;

    /** The item category the window is for: its items wait in GameSession.pendingStates[code]. */
    public ItemCategory player;
    /** The window's step: 0 at its start, 3 while an entry is taken (ResultCallback); previousState is the one before. */
    public int state;
    public int previousState;
    /** The entry taken at step 3; ModeTask sends its key. */
    public NamedEntry2 pendingEntry;

    public FrameSink() {
    }

    public FrameSink(ItemCategory arg0) {
        this.player = arg0;
    }
}
