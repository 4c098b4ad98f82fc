package app.core;

/**
 * Keyed context made of elements.
 */
public interface ContextElement {
    /**
     * Folds the elements of this context into {@code initial} with {@code operation}.
     */
    Object fold(Object initial, Combiner operation);

    /**
     * Returns the element bound to {@code key}.
     */
    Keyed get(Marker38 key);

    /**
     * Returns this context without the element bound to {@code key}.
     */
    ContextElement minusKey(Marker38 key);

    /**
     * Combines this context with {@code rhs}.
     */
    ContextElement plus(ContextElement rhs);
}
