package app.core;

import java.util.stream.Stream;

/**
 * A byte-valued priority with named levels. The static block creates thirteen instances: -2
 * through 6, then 10 through 13. Only NONE, ZERO and MAX stay reachable as fields. values is
 * created before the stream hands every instance to an ActionDispatcher(13). The constructor is
 * public, so other values can still be made.
 */
public final class Priority {
    public static final Priority NONE;
    public static final Priority ZERO;
    public static final EnumRegistry values;
    public static final Priority MAX;
    public final byte value;

    public Priority(byte bl) {
        this.value = bl;
    }

    static {
        NONE = new Priority((byte)-2);
        final Priority minusOne = new Priority((byte)-1);
        ZERO = new Priority((byte)0);
        final Priority one = new Priority((byte)1);
        final Priority two = new Priority((byte)2);
        final Priority three = new Priority((byte)3);
        final Priority four = new Priority((byte)4);
        final Priority five = new Priority((byte)5);
        final Priority six = new Priority((byte)6);
        final Priority ten = new Priority((byte)10);
        final Priority eleven = new Priority((byte)11);
        final Priority twelve = new Priority((byte)12);
        MAX = new Priority((byte)13);
        // The array literal lists all thirteen instances in ascending value order, and the stream
        // visits them in that order.
        final Priority[] all = new Priority[]{NONE, minusOne, ZERO, one, two, three, four, five, six, ten, eleven, twelve, MAX}.clone();
        values = new EnumRegistry();
        Stream.of(all).forEach(new ActionDispatcher(13));
    }
}
