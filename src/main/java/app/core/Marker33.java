/*
 * Marker interface that adds no members to BiConsumerIO.
 */
package app.core;

public interface Marker33 extends BiConsumerIO {
}
