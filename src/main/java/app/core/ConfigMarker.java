/*
 * Annotation type with no elements; default retention keeps it out of runtime reflection.
 */
package app.core;

public @interface ConfigMarker {}
