/*
 * Marker interface extending Tag that declares no members of its own.
 */
package app.core;

public interface Tagged8 extends Tag {
}
