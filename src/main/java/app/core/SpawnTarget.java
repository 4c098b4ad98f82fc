/*
 * Marker interface that adds no members to Tag.
 */
package app.core;

public interface SpawnTarget extends Tag {
}
