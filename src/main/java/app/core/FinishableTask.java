/*
 * NO_INDEX is a static, non-final int, and finish takes a byte and does nothing.
 */
package app.core;

public class FinishableTask {
    public static int NO_INDEX;

    public void finish(byte arg0) {
    }
}
