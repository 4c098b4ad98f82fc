package app.core;

/**
 * Whether a widget is locked; a locked slot ignores touches and cannot be dragged.
 */
public class LockState {
    public boolean locked;

    public boolean isLocked() {
        return this.locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
