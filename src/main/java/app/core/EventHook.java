package app.core;

/**
 * Marks the values an event hook carries (an icon pair, a chain of stages); it adds no members.
 */
public interface EventHook {
}
