/*
 * Combines an incoming value with a Callback6 state and returns the resulting object.
 */
package app.core;

public interface Reducer {

    Object reduce(Object incoming, Callback6 state);
}
