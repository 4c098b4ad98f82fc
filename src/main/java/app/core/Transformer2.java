/*
 * Single-method function type that maps one object to another object.
 */
package app.core;

public interface Transformer2 {
   Object apply(Object obj);
}
