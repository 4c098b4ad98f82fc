/*
 * Interface that only inherits Tag, adding no members of its own.
 */
package app.core;

public interface EventListener extends Tag {
}
