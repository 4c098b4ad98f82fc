package app.core;

/**
 * Common base of the listener interfaces; it adds no members.
 */
public interface BaseListener {
}
