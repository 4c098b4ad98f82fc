package app.core;

/**
 * Empty interface with no members. Implementing it only adds the type.
 */
public interface Marker
{
}
