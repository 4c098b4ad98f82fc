package app.core;

/**
 * Base of the objects that stand in for another object when it is serialized.
 */
public abstract class ProxyBase {
}
