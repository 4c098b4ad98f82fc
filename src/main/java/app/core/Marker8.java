/*
 * Marker interface with no members.
 */
package app.core;

public abstract interface Marker8 {
}
