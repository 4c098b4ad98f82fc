package app.core;

/**
 * Steps through limit frames, one every period milliseconds of Clock2.now, and starts over. A
 * tickOffset shifts where in the cycle it is, so cycles made at once need not run in step.
 */
public class FrameCycle {
    public final int limit;
    public final int basePeriod;
    public long tickOffset;

    public FrameCycle(int limit, int period) {
        this.limit = limit;
        this.basePeriod = period;
    }

    public int getPeriod() {
        return this.basePeriod;
    }

    public int getLimit() {
        return this.limit;
    }

    /** The frame for now, 0 to limit - 1. */
    public int next() {
        return (int) ((Clock2.now + this.tickOffset) / this.getPeriod() % this.getLimit());
    }
}
