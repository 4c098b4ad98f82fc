/*
 * Single-method test that answers true or false for an object.
 */
package app.core;

public interface Predicate2 {

	boolean evaluate(Object object);
}
