/*
 * Contract with a single no-argument method, dispose, that implementers provide.
 */
package app.core;

public interface Disposable2 {
    void dispose();
}
