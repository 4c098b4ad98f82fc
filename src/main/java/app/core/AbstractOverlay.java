/*
 * Abstract base that adds nothing to CoroutineScopes; subclasses supply all behaviour.
 */
package app.core;

public abstract class AbstractOverlay extends CoroutineScopes {}
