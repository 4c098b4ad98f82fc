/*
 * Abstract base that declares capacity, size, state creation and an eight-argument emit; mCapacity
 * is a field that subclasses can use.
 */
package app.core;

public abstract class Emitter
{
    public int mCapacity;

    public abstract int getCapacity();

    public abstract int getSize();

    public abstract AnimationFrame createState();

    public abstract void emit(final int p0, final AnimationFrame p1, final int p2, final int p3, final int p4, final int p5, final ScaledEffect p6, final AnimationState p7);
}
