package app.core;

/**
 * Paces the game loop's repeated close moves: poll answers true at most once per interval, so a
 * held key sends one move command per interval instead of one per frame.
 */
public final class MoveRepeatTimer {
    /** The pause between two repeated moves, in milliseconds. */
    public static final long INTERVAL_MS = 200L;

    public static final Cooldown timer = new Cooldown(INTERVAL_MS);

    private MoveRepeatTimer() {
    }

    public static boolean poll() {
        return timer.tryFire();
    }
}
