/*
 * Holds six public painter fields that callers can read or replace. Three constructors build it
 * empty, from five painters, or as a copy of another Slots.
 */
package app.core;

/** Holds six painter references. */
public final class Slots {

    public RectPainter first;
    public RectPainter second;
    public RectPainter third;
    public RectPainter fourth;
    public RectPainter fifth;
    public RectPainter sixth;

    public Slots(final RectPainter first,
                 final RectPainter second,
                 final RectPainter third,
                 final RectPainter fourth,
                 final RectPainter fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    /**
     * Copies all six references from c, so both objects share the same painter instances.
     */
    public Slots(final Slots c) {
        this.first = c.first;
        this.sixth = c.sixth;
        this.second = c.second;
        this.third = c.third;
        this.fourth = c.fourth;
        this.fifth = c.fifth;
    }

    public Slots() {}
}
