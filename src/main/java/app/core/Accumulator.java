package app.core;

public final class Accumulator {
    public final float[] values;

    public int count;

    public float level;

    public int writeIndex;

    /**
     * values keeps length n for the object's lifetime. count, level and writeIndex all start at
     * zero.
     */
    public Accumulator(final int n) {
        this.count = 0;
        this.level = 0.0f;
        this.values = new float[n];
    }
}
