/*
 * Marker interface that extends Tag and adds no members.
 */
package app.core;

public interface MessageMarker extends Tag {
}
