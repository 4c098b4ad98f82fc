package app.core;

/**
 * A sign-up layer shown over the scene (the server's ResetSearchAction resets it): its window,
 * whether it is locked while a sign-up is made and whether an answer is pending.
 */
public class LayerListener {
    /** The layer's window; active while the layer shows. Nothing makes it yet. */
    public Widget state;
    /** Set while a sign-up is made; the layer takes no changes then. */
    public boolean locked;
    /** Set while the server's answer to a sign-up is awaited. */
    public boolean pending;

    /** Hides the layer's window (animated or at once); with keep, the layer stays the active one. */
    public void hide(boolean animate, boolean keep) {
        this.state.setActive(false);
    }

    /** Back to the layer's first state: neither locked nor pending. */
    public void reset() {
        this.locked = false;
        this.pending = false;
    }
}
