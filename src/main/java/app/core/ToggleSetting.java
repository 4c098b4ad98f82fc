/*
 * Message holding one flag, which is true only when the read byte is exactly 1. When the flag is
 * set, apply posts a TaskRunnable3 with code 26 and returns; otherwise it updates the session's
 * pause state.
 */
package app.core;

public final class ToggleSetting extends Message2 {
    public static final int DEFAULT_MODE = 0;
    public boolean enabled;

    /**
     * Reads the toggle value.
     */
    @Override
    public final void readFields() {
        this.enabled = this.readUnsignedByte() == 1;
    }

    @Override
    public final void apply() {
        if(enabled) {
            ServiceRegistry2.soundPool.post(new TaskRunnable3(26, this));
            return;
        }
        GameSession sess = getSession();
        boolean e = enabled;
        if(e) sess.closing = true;
        // Past the early return, enabled is false, so paused is set to false.
        sess.paused = e;
        if(e) {
            BaseEntity2 en = sess.entityManager.primary;
            if(en != null) {
                EntityTask listeners = en.listenerSet;
                listeners.lastActionTime = 0L;
                listeners.lastCommandTime = 0L;
            }
        }
    }
}
