/*
 * Empty interface that extends Tag and adds no members of its own.
 */
package app.core;

public interface MarkerInterface4 extends Tag {}
