/*
 * Lets callers poll whether a playable is ready or finished.
 */
package app.core;

public interface Playable2 {
    boolean isReady();

    boolean isFinished();
}
