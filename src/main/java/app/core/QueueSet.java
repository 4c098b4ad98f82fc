/*
 * Holds four ArrayBase containers and a two-element short array in one object.
 */
package app.core;

public final class QueueSet {
    public final ArrayBase queueA = new ArrayBase();
    public final ArrayBase queueB = new ArrayBase();
    public final ArrayBase queueC = new ArrayBase();
    public final ArrayBase queueD = new ArrayBase();
    public final short[] pair = new short[2];
}
