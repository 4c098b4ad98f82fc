package app.core;

/**
 * Predicate over ResettableState3 items; true means the item matches.
 */
public interface ItemMatcher
{
    boolean matches(ResettableState3 item);
}
