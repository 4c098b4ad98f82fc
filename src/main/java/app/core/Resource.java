/*
 * Interface that extends Tag and adds no members of its own, so every Resource is also a Tag.
 */
package app.core;

public interface Resource extends Tag {}
