package app.core;

/**
 * The block UpstreamFlow starts in a new scope when its context differs from its caller's: it
 * hands everything the upstream emits on to the collector. This runtime has no channel between
 * the two, so the upstream is collected within the scope.
 */
public final class EmitAllBlock implements Combiner {
    public final Reducer collector;
    public final UpstreamFlow flow;

    /** completion is the block's own continuation; null when it is started fresh. */
    public EmitAllBlock(Callback4 completion, Reducer collector, UpstreamFlow flow) {
        this.collector = collector;
        this.flow = flow;
    }

    @Override
    public Object combine(Object scope, Object continuation) {
        return this.flow.forwardUpstream(this.collector, (Callback6) continuation);
    }
}
