/*
 * An empty abstract base type with no members of its own.
 */
package app.core;

public abstract class AbstractHolder2 {}
