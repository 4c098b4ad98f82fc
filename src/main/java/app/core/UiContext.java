/*
 * Holds ensureInitialized, a static method whose body does nothing.
 */
package app.core;

public class UiContext {
    public static void ensureInitialized() {
    }
}
