/*
 * Reads an active flag and, when it is set, a key with an interval and a delay in seconds.
 * Applying it posts a task to the HUD through soundPool: one task for the inactive case, or one
 * carrying the key and both durations. It does nothing when there is no HUD.
 */
package app.core;

import java.time.Duration;

public final class CountdownAction extends Message2 {
    public boolean active;
    public TimeSpan key;
    public Duration interval;
    public Duration delay;

    @Override
    public void readFields() {
        // Only byte 1 counts as active; for any other value the remaining fields are left unread.
        this.active = buffer.get() == 1;
        if (!this.active) {
            return;
        }
        this.key = this.readTimeSpan();
        this.interval = Duration.ofSeconds(this.readInt());
        this.delay = Duration.ofSeconds(this.readInt());
    }

    @Override
    public void apply() {
        if (!this.active) {
            final MainHud view = getSession().session.hud;
            if (view != null) {
                ServiceRegistry2.soundPool.post(new ActionTask13(view, 10));
            }
            return;
        }
        final GameSession client = getSession();
        final TimeSpan key = this.key;
        final Duration interval = this.interval;
        final Duration delay = this.delay;
        final MainHud view = client.session.hud;
        if (view != null) {
            ServiceRegistry2.soundPool.post(new ActionCallback3(view, key, interval, delay, 2));
        }
    }
}
