/*
 * Marker interface that adds nothing to Tag.
 */
package app.core;

public interface Renderable4 extends Tag {
}
