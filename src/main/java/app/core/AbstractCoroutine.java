package app.core;

/**
 * Base of a context element: holds its key, finds itself by that key and folds as one element.
 */
public abstract class AbstractCoroutine implements Keyed {
    public final Marker38 key;

    public AbstractCoroutine(Marker38 key) {
        this.key = key;
    }

    @Override
    public Marker38 getKey() {
        return key;
    }

    @Override
    public Keyed get(Marker38 key) {
        return this.key == key ? this : null;
    }

    @Override
    public Object fold(Object initial, Combiner operation) {
        return operation.combine(initial, this);
    }

    @Override
    public ContextElement minusKey(Marker38 key) {
        return this.key == key ? EmptyContext.INSTANCE : this;
    }

    @Override
    public ContextElement plus(ContextElement context) {
        return CombinedContext.plus(this, context);
    }
}
