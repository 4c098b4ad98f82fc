package app.core;

/**
 * A named stretch of the 3D map's frame (the pre pass into the sprite atlas, the main pass, the
 * effect pass): open and close mark it, and the time it stayed open is kept for the debug view.
 */
public enum GlScope {
    PRE_PASS,
    MAIN_PASS,
    EFFECT_PASS;

    /** When the scope was last opened, in System.nanoTime units; 0 while closed. */
    public long openedAt;
    /** How long the scope stayed open the last time, in nanoseconds. */
    public long lastNanos;

    public void open() {
        this.openedAt = System.nanoTime();
    }

    /** Closing a scope that is not open keeps the last time. */
    public void close() {
        if (this.openedAt != 0L) {
            this.lastNanos = System.nanoTime() - this.openedAt;
            this.openedAt = 0L;
        }
    }
}
