package app.core;

/**
 * Abstract subclass of ContextUtils that adds no members of its own.
 */
public abstract class BaseLayer2 extends ContextUtils {}
