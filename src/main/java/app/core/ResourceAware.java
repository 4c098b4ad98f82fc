/*
 * Joins ValueSource2 and Reducer into one type with no members of its own.
 */
package app.core;

public interface ResourceAware extends ValueSource2, Reducer {

}
