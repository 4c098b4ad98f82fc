/*
 * Declares no members, so implementing it adds only a type to test against.
 */
package app.core;

public interface Marker38 {
}
