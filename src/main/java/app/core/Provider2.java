/*
 * Supplies one Border value through getState.
 */
package app.core;

public interface Provider2 {
    Border getState();
}
