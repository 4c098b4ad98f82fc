/*
 * Plain holder of three strings and two ints, with no behavior.
 */
package app.core;

public final class TextRecord {
    public String text, label, subtitle;
    public int count, priority;
}
