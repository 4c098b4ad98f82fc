package app.core;

/**
 * A stream that reads its source and, where reading fails, lets its policy hand on a value in
 * its place (StoreCollector's session store).
 */
public final class Pipeline implements ValueSource2 {
    public final ValueSource2 source;
    public final BufferPolicy policy;

    public Pipeline(ValueSource2 source, BufferPolicy policy) {
        this.source = source;
        this.policy = policy;
    }

    @Override
    public Object get(Reducer collector, Callback6 continuation) {
        try {
            return this.source.get(collector, continuation);
        } catch (RuntimeException e) {
            return this.policy.handle(collector, e, continuation);
        }
    }
}
