/*
 * Declares an empty interface; implementers gain no methods from it.
 */
package app.core;

public interface Marker17 {
}
