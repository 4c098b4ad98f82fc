package app.core;

/**
 * The external request a privacy context refers to.
 */
public abstract class ExternalPRequestContext {
}
