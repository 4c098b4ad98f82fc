package app.core;

/**
 * Each thread's 48-bit random seed for PerThreadRandom, first drawn from the thread's clock and
 * scrambled the way setSeed scrambles a given seed.
 */
public final class TimeStampHolder extends ThreadLocal<TimeStamp> {
    @Override
    protected final TimeStamp initialValue() {
        TimeStamp stamp = new TimeStamp();
        stamp.timestamp = ((System.nanoTime() ^ Thread.currentThread().getId() * 0x9E3779B97F4A7C15L) ^ 0x5DEECE66DL) & 0xffffffffffffL;
        return stamp;
    }
}
