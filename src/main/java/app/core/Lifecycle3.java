/*
 * Contract for objects that are attached to an AndroidInput session and can be started and closed.
 */
package app.core;

public interface Lifecycle3 {
    void attach(AndroidInput session);
    void start();
    void close();
}
