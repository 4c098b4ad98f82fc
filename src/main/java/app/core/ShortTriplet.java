package app.core;

/**
 * Mutable holder of three shorts, each zero until set.
 */
public final class ShortTriplet {
    public short first;

    public short second;

    public short third;
}
