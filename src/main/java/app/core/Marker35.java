/*
 * Declares an empty marker interface with no members or methods.
 */
package app.core;

public interface Marker35 {
}
