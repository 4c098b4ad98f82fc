/*
 * A timer whose restart call does nothing and that holds no state.
 */
package app.core;

public class RestartTimer {
    public void restart() {
    }
}
