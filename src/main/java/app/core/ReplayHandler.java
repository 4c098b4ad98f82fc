/*
 * Declares ReplayHandler, an empty interface that only extends Tag.
 */
package app.core;

public interface ReplayHandler extends Tag {
}
