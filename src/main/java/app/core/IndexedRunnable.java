/*
 * A Runnable that can also be run for a given index.
 */
package app.core;

public interface IndexedRunnable extends Runnable {
    void runAt(int index);
}
