/*
 * Holds a byte type code together with a count that can change.
 */
package app.core;

public final class Slot {
    public final byte type;
    public int count;

    public Slot(byte type, int count) {
        this.type = type;
        this.count = count;
    }
}
