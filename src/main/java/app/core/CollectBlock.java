package app.core;

/**
 * The block UpstreamFlow runs in its own context when that context only adds to its caller's:
 * it collects the upstream straight into the collector it is given.
 */
public final class CollectBlock implements Combiner {
    public final UpstreamFlow flow;

    /** completion is the block's own continuation; null when it is started fresh. */
    public CollectBlock(UpstreamFlow flow, Callback4 completion) {
        this.flow = flow;
    }

    @Override
    public Object combine(Object collector, Object continuation) {
        return this.flow.forwardUpstream((Reducer) collector, (Callback6) continuation);
    }
}
