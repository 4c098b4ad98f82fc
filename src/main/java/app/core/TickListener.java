/*
 * Callback interface with a single void onTick method that takes no arguments.
 */
package app.core;

public interface TickListener {
    void onTick();
}
