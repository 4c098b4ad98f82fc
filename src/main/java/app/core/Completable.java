/*
 * Extends AudioPlayer with a single isDone query that callers can poll.
 */
package app.core;

public interface Completable extends AudioPlayer {

	boolean isDone();
}
