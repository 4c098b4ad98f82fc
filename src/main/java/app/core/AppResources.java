package app.core;

/**
 * Common base of the constant and overlay tables; it adds no members.
 */
public abstract class AppResources {
}
