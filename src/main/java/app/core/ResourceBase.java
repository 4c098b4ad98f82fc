/*
 * Abstract subclass of the size-unit type that adds no members.
 */
package app.core;

public abstract class ResourceBase extends SizeUnit {
}
