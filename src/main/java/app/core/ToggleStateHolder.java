/*
 * Message that reads an enabled flag (an int equal to 1) and, only when that flag is set, one byte
 * decoded as an ItemCategory. apply passes the flag to the session's toggle listener, if one is
 * registered.
 */
package app.core;

public final class ToggleStateHolder extends Message2 {
    public boolean enabled;
    public ItemCategory state;

    @Override
    public final void readFields() {
        this.enabled = this.readInt() == 1;
        if (this.enabled) {
            // The category byte is consumed only when enabled is true, so a disabled message reads
            // nothing more from the buffer.
            this.state = ItemCategory.fromCode(buffer.get());
        }
    }

    @Override
    public final void apply() {
        GameSession session = getSession();
        boolean enabled = this.enabled;
        ItemCategory state = this.state;
        ToggleListener listener = session.session.screens.toggleListener;
        if (listener != null) {
            listener.onToggle(enabled);
        }
    }
}
