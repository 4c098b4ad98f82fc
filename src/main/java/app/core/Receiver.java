/*
 * Single-method callback that receives a result as a plain Object.
 */
package app.core;

public interface Receiver {
    void onResult(final Object o);
}
