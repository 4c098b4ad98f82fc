/*
 * Abstract base type with no members, used only as a common supertype.
 */
package app.core;

abstract public class BaseEntry {
}
