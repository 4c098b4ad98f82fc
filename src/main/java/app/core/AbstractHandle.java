/*
 * Empty abstract class with no fields or methods; it can only be used through subclasses.
 */
package app.core;

public abstract class AbstractHandle {
}
