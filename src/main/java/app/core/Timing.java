package app.core;

/**
 * Timings the map effects share.
 */
public final class Timing {
    /**
     * How long a scroll waits before it moves (ms): its frames change every 250 (0 until then, 1
     * until 500, 2 until 750) over its 1000.
     */
    public static long scrollDelay = 250L;

    private Timing() {
    }
}
