/*
 * Stateless shared element that acts as a context holding only itself, so its key is itself and a
 * fold is a single combine step.
 */
package app.core;

/**
 * Singleton element that is its own key. Lookup and minusKey go to Clock2, plus to CombinedContext.
 */
public final class IdentityKey implements Keyed, Marker38 {
    public static final IdentityKey INSTANCE = new IdentityKey();

    @Override
    public final Marker38 getKey() {
        return this;
    }

    @Override
    public final Object fold(Object obj, Combiner combiner) {
        Object result = combiner.combine(obj, this);
        return result;
    }

    @Override
    public final Keyed get(Marker38 key) {
        Keyed element = Clock2.findElement(this, key);
        return element;
    }

    @Override
    public final ContextElement plus(ContextElement context) {
        ContextElement combined = CombinedContext.plus(this, context);
        return combined;
    }

    @Override
    public final ContextElement minusKey(Marker38 key) {
        ContextElement remaining = Clock2.resolveElement(this, key);
        return remaining;
    }
}
