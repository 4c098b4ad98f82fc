/*
 * Mutable holder that pairs a byte tag with an untyped payload object.
 */
package app.core;

public final class Slot3 {
    public byte tag;
    public Object payload;

    public Slot3() {
    }
}
