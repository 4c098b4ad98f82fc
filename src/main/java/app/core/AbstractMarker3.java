/*
 * Empty abstract class that declares no members, fields or methods.
 */
package app.core;

public abstract class AbstractMarker3 {
}
