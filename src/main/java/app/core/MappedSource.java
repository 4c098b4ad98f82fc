package app.core;

/**
 * The stream StoreCollector keeps up with: the values of its pipeline, each handed on to the
 * collector as it comes (kind 2, the session data as it is stored).
 */
public final class MappedSource implements ValueSource2 {
    public final ValueSource2 upstream;
    public final StoreCollector owner;
    public final int kind;

    public MappedSource(ValueSource2 upstream, StoreCollector owner, int kind) {
        this.upstream = upstream;
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object get(Reducer collector, Callback6 continuation) {
        return this.upstream.get(collector, continuation);
    }
}
