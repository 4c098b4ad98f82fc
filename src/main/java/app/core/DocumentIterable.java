/*
 * Marker interface that adds nothing to Iterable except its own type name.
 */
package app.core;

public interface DocumentIterable extends Iterable {
}
