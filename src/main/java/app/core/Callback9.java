/*
 * Callback with one method that receives an event as an untyped object.
 */
package app.core;

public interface Callback9 {
    void onEvent(Object raw);
}
