package app.core;

/**
 * Predicate over ActorEvent items; true means the item matches.
 */
public interface ItemMatcher
{
    boolean matches(ActorEvent item);
}
