/*
 * Supplies an object on demand through one call with no arguments.
 */
package app.core;

public interface Producer {

    Object produce();
}
