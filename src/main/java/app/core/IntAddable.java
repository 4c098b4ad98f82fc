/*
 * Integer collection that also accepts single int values through add, which returns a boolean.
 */
package app.core;

public interface IntAddable extends IntCollection {

     boolean add(int value);
}
