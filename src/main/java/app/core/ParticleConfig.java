/*
 * Mutable bag of particle settings, ten ints and a long timestamp, all starting at zero.
 */
package app.core;

public final class ParticleConfig {

    public int count;
    public int depth;
    public int endIndex;
    public int height;
    public int lifetime;
    public int offsetX;
    public int offsetY;
    public int priority;
    public int speed;
    public int startIndex;
    public long timestamp;
}
