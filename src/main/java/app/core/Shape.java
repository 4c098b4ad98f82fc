package app.core;

/**
 * Abstract base with no members; subclasses define all behaviour.
 */
public abstract class Shape {
}
