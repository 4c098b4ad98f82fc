package app.core;

/**
 * Whole-second countdown from baseSeconds, measured from startedAt.
 */
public final class Countdown {

    /** Class-level logger */
    public static final Logger2 LOG = LoggerFactory.getLogger(Countdown.class);

    /** Upper cap applied to the returned value (0 = no cap) */
    public int maxSeconds;

    public int unused;

    /** Seconds remaining when the countdown started */
    public int baseSeconds;

    /** Epoch second (currentTimeMillis/1000) when the countdown started */
    public int startedAt;

    /** Whether the countdown is ticking down */
    public boolean running;

    public final int remainingSeconds() {
        if (running) {
            long nowSeconds = System.currentTimeMillis() / 1000L;
            // remaining goes negative once elapsed exceeds baseSeconds. Example: base 60 started
            // 70 s ago returns -10.
            int elapsed = (int) nowSeconds - startedAt;
            int remaining = baseSeconds - elapsed;

            if (maxSeconds > 0 && remaining > maxSeconds) {
                return maxSeconds;
            }

            return remaining;
        }

        // When stopped, baseSeconds is returned without the maxSeconds cap.
        return baseSeconds;
    }
}
