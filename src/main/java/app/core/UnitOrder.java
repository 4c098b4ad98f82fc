package app.core;

/**
 * The orders units are sorted in.
 */
public final class UnitOrder {
    /** The order Mapper's kinds 9 and 10 sort by. */
    public static final OrderKey DEFAULT = new OrderKey();
}
