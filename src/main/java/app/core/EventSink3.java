/*
 * Marker interface that adds no members to ThreadDispatcher, so ThreadDispatcher's contract
 * applies.
 */
package app.core;

public interface EventSink3 extends ThreadDispatcher{
}
