/*
 * Integer collection contract: an emptiness check and export of its values as an int array.
 */
package app.core;

public interface IntSet {
  boolean isEmpty();
  int[] toArray();
}
