/*
 * Abstract base type with no members; all behaviour comes from subclasses.
 */
package app.core;

public abstract class ViewBase3 {
}
