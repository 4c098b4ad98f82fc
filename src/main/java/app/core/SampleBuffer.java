/*
 * Adds a public short sample array to SlotHolder2; the array is null until assigned.
 */
package app.core;

public final class SampleBuffer extends SlotHolder2 {

    public short[] samples;
}
