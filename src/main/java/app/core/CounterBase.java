package app.core;

/**
 * An untyped native pointer, allocated or wrapped, with one value slot its users may set.
 */
public abstract class CounterBase extends Pointer {
    public long value;

    public CounterBase(int size, boolean freeOnGC, boolean guard) {
        super(size, freeOnGC, guard);
    }

    public CounterBase(long pointer, boolean freeOnGC) {
        super(pointer, freeOnGC);
    }
}
