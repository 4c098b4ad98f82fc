/*
 * Abstract class with no members, usable only as a base type.
 */
package app.core;

public abstract class BaseMarker {
}
