/*
 * Neither constructor stores its arguments, so the class holds no state.
 */
package app.core;

public class DisplayBuffer {
    public DisplayBuffer() {
    }

    public DisplayBuffer(NibblePair arg0, Kind2 arg1) {
    }
}
