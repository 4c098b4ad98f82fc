package app.core;

/**
 * A rate limit: tryFire succeeds once the duration has passed since the last time it succeeded,
 * and starts the wait again.
 */
public final class Cooldown {
    public final long durationMs;

    public long lastFired;

    public Cooldown(long durationMs) {
        this.durationMs = durationMs;
    }

    public boolean tryFire() {
        long now = System.currentTimeMillis();
        if (now - this.lastFired < this.durationMs) {
            return false;
        }
        this.lastFired = now;
        return true;
    }
}
