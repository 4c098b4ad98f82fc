/*
 * Declares no members of its own and only extends Tag.
 */
package app.core;

public interface Interactive extends Tag {
}
