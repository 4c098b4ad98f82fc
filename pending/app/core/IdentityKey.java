package app.core;

/**
 * Singleton element that is its own key. Lookup, plus and minus go to Clock2.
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
    public final ContextElement get(Marker38 key) {
        ContextElement element = Clock2.get(this, key);
        return element;
    }

    @Override
    public final ContextElement plus(ContextElement context) {
        ContextElement combined = Clock2.plus(this, context);
        return combined;
    }

    @Override
    public final Keyed minus(Marker38 key) {
        Keyed remaining = Clock2.minus(this, key);
        return remaining;
    }
}
