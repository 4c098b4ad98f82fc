/*
 * Builds an immutable, left-nested chain of keyed elements, such as ((a, b), c), where each node
 * adds one element to the context on its left. Lookups and removals walk down the left links, fold
 * visits elements from the innermost left outward, and plus rebuilds the chain one element of the
 * other context at a time. Equality and hashing ignore element order, so two chains holding the
 * same elements compare equal.
 */
package app.core;

import java.io.Serializable;

/**
 * Context made of a left context and one element; plus builds it so that each key stands once
 * and the dispatcher (key ColorMode.KEY) always ends the chain.
 */
public final class CombinedContext implements ContextElement, Serializable {
    private static final long serialVersionUID = 1L;

    public final ContextElement left;
    public final Keyed element;

    public CombinedContext(ContextElement left, Keyed element) {
        this.left = left;
        this.element = element;
    }

    /**
     * Returns context with every element of other added; an element of other replaces one of
     * context with the same key.
     */
    public static ContextElement plus(ContextElement context, ContextElement other) {
        // An empty other adds nothing, so the receiver comes back unchanged without a fold.
        if (other == EmptyContext.INSTANCE) {
            return context;
        }
        return (ContextElement) other.fold(context, new Combiner() {
            @Override
            public Object combine(Object acc, Object item) {
                ContextElement accumulated = (ContextElement) acc;
                Keyed added = (Keyed) item;
                // Removing the key first keeps each key once: adding b2 under b's key to (a, b)
                // gives (a, b2), not (a, b, b2).
                ContextElement removed = accumulated.minusKey(added.getKey());
                // When the replaced element was the only one, the result is the added element
                // alone rather than a node over an empty left.
                if (removed == EmptyContext.INSTANCE) {
                    return added;
                }
                Keyed interceptor = removed.get(ColorMode.KEY);
                if (interceptor == null) {
                    return new CombinedContext(removed, added);
                }
                // The ColorMode.KEY element is taken out and put back last, so with dispatcher d,
                // adding c to (a, d) yields ((a, c), d).
                ContextElement rest = removed.minusKey(ColorMode.KEY);
                if (rest == EmptyContext.INSTANCE) {
                    return new CombinedContext(added, interceptor);
                }
                return new CombinedContext(new CombinedContext(rest, added), interceptor);
            }
        });
    }

    @Override
    public Keyed get(Marker38 key) {
        CombinedContext current = this;
        while (true) {
            // Checks the outermost element first and then moves left in a loop, not by recursion,
            // so the match nearest the outside wins.
            Keyed found = current.element.get(key);
            if (found != null) {
                return found;
            }
            ContextElement next = current.left;
            if (next instanceof CombinedContext) {
                current = (CombinedContext) next;
            } else {
                return next.get(key);
            }
        }
    }

    @Override
    public Object fold(Object initial, Combiner operation) {
        // Folds the left chain first, so for ((a, b), c) the operation sees a, then b, then c.
        return operation.combine(left.fold(initial, operation), element);
    }

    @Override
    public ContextElement plus(ContextElement context) {
        return plus(this, context);
    }

    @Override
    public ContextElement minusKey(Marker38 key) {
        if (element.get(key) != null) {
            // The matching element is dropped by returning the chain below it.
            return left;
        }
        ContextElement newLeft = left.minusKey(key);
        // Returning this when nothing below changed keeps identity, so removing an absent key
        // builds no new nodes.
        if (newLeft == left) {
            return this;
        }
        if (newLeft == EmptyContext.INSTANCE) {
            // A node is never left over an empty left; a lone remaining element stands for itself.
            return element;
        }
        return new CombinedContext(newLeft, element);
    }

    private int size() {
        // Starts at 2 for this node's element and its left, then adds one per further nested node:
        // ((a, b), c) steps down once and returns 3.
        int size = 2;
        ContextElement current = left;
        while (current instanceof CombinedContext) {
            current = ((CombinedContext) current).left;
            size++;
        }
        return size;
    }

    private boolean containsAll(CombinedContext context) {
        while (true) {
            if (!element.equals(context.get(element.getKey()))) {
                return false;
            }
            ContextElement next = ((CombinedContext) this).left;
            // The loop body returns at once; recursion down the left links does the walking, and
            // the innermost left is compared as a single element.
            return next instanceof CombinedContext ? ((CombinedContext) next).containsAll(context)
                    : ((Keyed) next).equals(context.get(((Keyed) next).getKey()));
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CombinedContext)) {
            return false;
        }
        CombinedContext that = (CombinedContext) other;
        // With each key held once per chain, equal sizes plus every element of that being found
        // with an equal value in this means the same elements in any order.
        return that.size() == size() && that.containsAll(this);
    }

    @Override
    public int hashCode() {
        // A sum, so it does not depend on element order, matching equals.
        return left.hashCode() + element.hashCode();
    }

    @Override
    public String toString() {
        // Joins the elements in fold order with ", ", giving "[a, b, c]" for ((a, b), c).
        return "[" + fold("", new Combiner() {
            @Override
            public Object combine(Object acc, Object item) {
                String text = (String) acc;
                return text.isEmpty() ? item.toString() : text + ", " + item;
            }
        }) + "]";
    }
}
