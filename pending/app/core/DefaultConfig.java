package app.core;

/**
 * Adds nothing to BaseConfig and only gives it a distinct concrete type.
 */
public final class DefaultConfig extends BaseConfig {}
