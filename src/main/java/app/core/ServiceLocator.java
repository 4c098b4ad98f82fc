/*
 * Lookup keyed by class: getService returns a Marker5 for a type, and hasService tests whether one
 * exists.
 */
package app.core;

public interface ServiceLocator {
    Marker5 getService(Class type);
    boolean hasService(Class type);
}
