/*
 * Immutable value that pairs a Level3 request, a TimeSpan, an int priority and a short weight, all
 * set once in the constructor.
 */
package app.core;

public final class FontSpec {
    public final Level3 request;
    public final TimeSpan queue;
    public final int priority;
    public final short weight;

    public FontSpec(Level3 level3, TimeSpan timeSpan, int i, short s) {
        this.request = level3;
        this.queue = timeSpan;
        this.priority = i;
        this.weight = s;
    }
}
