/*
 * Produces a value from a Reducer state and a Callback6 context.
 */
package app.core;

public interface ValueSource2 {
    Object get(Reducer state, Callback6 context);
}
