package app.core;

/**
 * Declares no members. It serves only as a type marker.
 */
public interface Marker52 {}
