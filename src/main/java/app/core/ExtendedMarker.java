/*
 * Marker interface that only extends Tag and adds no members.
 */
package app.core;

public interface ExtendedMarker extends Tag {}
