/*
 * Declares a one-method callback that is handed a Supplier2.
 */
package app.core;

public interface DeferredHandler {
    void handle(Supplier2 supplier2);
}
