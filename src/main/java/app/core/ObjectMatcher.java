/*
 * Single-method predicate over any object, so a lambda can implement it.
 */
package app.core;

public interface ObjectMatcher {
    boolean matches(Object value);
}
