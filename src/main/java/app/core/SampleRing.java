/*
 * Holds a 20-slot ring of timestamped float samples with a running total.
 */
package app.core;

public final class SampleRing {
    public final float[] samples = new float[20];
    public final long[] timestamps = new long[20];
    public float total = 0;
    public int head = 0;
    public int size = 0;
}
