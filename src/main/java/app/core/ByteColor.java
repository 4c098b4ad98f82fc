/*
 * Carries no fields; either constructor builds an object with no state.
 */
package app.core;

public class ByteColor {
    public ByteColor() {
    }

    public ByteColor(byte arg0, byte arg1, byte arg2, byte arg3) {
    }
}
