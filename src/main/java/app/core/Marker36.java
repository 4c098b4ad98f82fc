/*
 * Declares no members, so implementing it only provides a type that code can test for or accept.
 */
package app.core;

public interface Marker36 {
}
