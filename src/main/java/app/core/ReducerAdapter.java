package app.core;

/**
 * The emit step a flow collector runs in another context: it hands each value on to the
 * downstream collector, with the continuation it is called with.
 */
public final class ReducerAdapter implements Combiner {
    public final Reducer downstream;
    public final Callback6 completion;

    public ReducerAdapter(Reducer downstream, Callback6 completion) {
        this.downstream = downstream;
        this.completion = completion;
    }

    @Override
    public final Object combine(Object value, Object continuation) {
        return this.downstream.reduce(value, (Callback6) continuation);
    }
}
