package app.core;

/**
 * A first-in first-out queue kept in a ring buffer: values holds size items starting at head and
 * wrapping at the end of the array.
 */
public class RingQueue {
    public Object[] values = new Object[16];
    public int head;
    public int size;
}
