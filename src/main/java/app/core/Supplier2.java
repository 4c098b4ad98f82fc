/*
 * Declares a single no-argument get that returns an untyped Object.
 */
package app.core;

public interface Supplier2 {

	Object get();
}
