package app.core;

/**
 * The update that a delegating store hands on: it runs the caller's transform on the current
 * value, with the continuation it is given.
 */
public final class DelegatingContext implements Combiner {
    public final Combiner transform;
    public final Callback6 completion;

    public DelegatingContext(Combiner transform, Callback6 completion) {
        this.transform = transform;
        this.completion = completion;
    }

    @Override
    public final Object combine(Object current, Object continuation) {
        return this.transform.combine(current, continuation);
    }
}
