/*
 * Empty marker interface with no methods, so implementing it adds no behavior of its own.
 */
package app.core;

public interface PacketMarker {
}
