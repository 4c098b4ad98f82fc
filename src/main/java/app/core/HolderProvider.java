package app.core;

/**
 * Something that carries a coroutine context (a scope, or a coroutine itself).
 */
public interface HolderProvider {
    ContextElement getHolder();
}
