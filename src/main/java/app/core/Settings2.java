/*
 * Marker interface that adds no members to BiConsumerIO.
 */
package app.core;

public interface Settings2 extends BiConsumerIO {
}
