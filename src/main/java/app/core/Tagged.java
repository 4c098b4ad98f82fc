/*
 * Marker annotation with no members. Lacking @Retention, it is not visible through runtime
 * reflection.
 */
package app.core;

public @interface Tagged {
}
