package app.core;

/**
 * Keyed subtype that declares no members of its own.
 */
public interface ChangeListener extends Keyed {}
