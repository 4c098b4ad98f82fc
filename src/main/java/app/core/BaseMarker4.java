/*
 * Abstract class with no members; subclasses share it as a common supertype.
 */
package app.core;

public abstract class BaseMarker4
{
}
