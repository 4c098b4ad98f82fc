/*
 * Declares an interface that adds no members to Tag.
 */
package app.core;

public interface MenuAction extends Tag {}
