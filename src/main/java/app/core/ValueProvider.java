/*
 * Interface with one method, get, that supplies an Object.
 */
package app.core;

public interface ValueProvider {
  Object get();
}
