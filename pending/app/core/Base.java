package app.core;

/**
 * Declares no members, so subclasses inherit behaviour only from Object.
 */
public abstract class Base {}
