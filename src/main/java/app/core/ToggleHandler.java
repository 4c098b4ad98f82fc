/*
 * Calling toggle has no effect, and INDEX is one int shared by all instances.
 */
package app.core;

public class ToggleHandler {
    public void toggle() {
    }

    public static int INDEX;
}
