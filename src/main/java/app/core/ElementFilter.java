package app.core;

import java.util.function.Predicate;

/**
 * Filters stream elements by kind; kind 2 keeps the non-null slots of a backing array.
 */
public final class ElementFilter implements Predicate {
    public final int kind;

    public ElementFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object value) {
        return value != null;
    }
}
