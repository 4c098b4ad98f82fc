package app.core;

/**
 * A ring of recent timing samples in nanoseconds; the frame limiter keeps one for sleeps and one
 * for yields and waits by their mean.
 */
public final class FlagConfig {
    public final int kind;
    public final long[] samples = new long[10];
    public int index;

    public FlagConfig(int kind) {
        this.kind = kind;
    }

    public final long mean() {
        long sum = 0L;
        for (long sample : this.samples) {
            sum += sample;
        }
        return sum / this.samples.length;
    }
}
