package app.core;

/**
 * Marks a dispatcher that runs its blocks in place, so no dispatch is needed.
 */
public interface DirectContext {
}
