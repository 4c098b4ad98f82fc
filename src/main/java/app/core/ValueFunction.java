package app.core;

/**
 * One-argument function: maps its argument to a result.
 */
public interface ValueFunction extends Tag {
    Object evaluate(Object arg);
}
