/*
 * Declares a subtype of Tag that adds no members of its own.
 */
package app.core;

public interface ExtraMarker extends Tag {
}
