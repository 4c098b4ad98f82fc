/*
 * Holds one static refresh method, which returns at once without changing anything.
 */
package app.core;

public class WinLayout {
    public static void refresh() {
    }
}
