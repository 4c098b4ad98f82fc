/*
 * Declares no members of its own; it only extends Tag as a marker type.
 */
package app.core;

public interface Actor extends Tag
{
}
