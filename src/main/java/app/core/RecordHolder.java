/*
 * Mutable holder pairing an int count with an OutputStyle payload; it has no behavior.
 */
package app.core;

public final class RecordHolder {
    public int count;
    public OutputStyle payload;
}
