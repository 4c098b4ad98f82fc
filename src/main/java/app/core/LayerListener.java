package app.core;

import java.util.ArrayList;

/**
 * A sign-up layer shown over the scene (the server's ResetSearchAction resets it): its window,
 * whether it is locked while a sign-up is made and whether an answer is pending.
 */
public class LayerListener {
    /** The layer's window (Sorter); active while the layer shows. */
    public Widget state;
    /** Set while a sign-up is made; the layer takes no changes then. */
    public boolean locked;
    /** Set while the server's answer to a sign-up is awaited. */
    public boolean pending;

    /** Hides the layer's window (animated or at once); with keep, the layer stays the active one. */
    public void hide(boolean animate, boolean keep) {
        this.state.setActive(false);
    }

    /** The layer's rows, one per search shown. */
    public final ArrayList<Row> rows = new ArrayList<>();
    /** The layer's sign-up forms (SignupForm). */
    public final ArrayList signupForms = new ArrayList();
    /** The button that sends the sign-up. */
    public Button3 submitButton;
    /** Set once the layer was cleared and a new sign-up may be made. */
    public boolean ready;
    /** The task running for the layer, null when none; nothing sets it yet. */
    public ScheduledTask2 activeTask;
    /** The time left of the layer's current wait, zero when none; nothing sets it yet. */
    public TimeSpan elapsed = TimeSpan.ZERO;

    /** Closes the layer: its window is hidden at once. */
    public void close() {
        this.hide(false, false);
    }

    /** Sends a sign-up (its episodes and the pick for each) to the server and awaits the answer. */
    public void sendBundle(RequestBundle bundle) {
        MatchDataWriter writer = new MatchDataWriter();
        writer.pattern = bundle;
        AppState.licenseState.connection.sendPacket(writer);
        this.pending = true;
    }

    /** Binds each form's choice again. */
    public void reloadAll() {
        for (Object form : this.signupForms) {
            ((SignupForm) form).bindAll();
        }
    }

    /** Locks or frees the layer and its forms; with refresh the forms' checkboxes follow at once. */
    public void setBusy(boolean busy, boolean refresh) {
        this.locked = busy;
        for (Object item : this.signupForms) {
            SignupForm form = (SignupForm) item;
            form.locked = busy;
            if (refresh) {
                form.refreshCheckboxes();
            }
        }
    }

    /** Back to the layer's first state: neither locked nor pending. */
    public void reset() {
        this.locked = false;
        this.pending = false;
    }
}
