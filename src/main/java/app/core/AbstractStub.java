package app.core;

/**
 * Base of the fallback stand-in objects; it adds nothing of its own.
 */
public abstract class AbstractStub {
}
