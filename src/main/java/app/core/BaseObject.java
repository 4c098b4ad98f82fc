package app.core;

/**
 * Root of the constant holder classes; it adds nothing of its own.
 */
public abstract class BaseObject {
}
