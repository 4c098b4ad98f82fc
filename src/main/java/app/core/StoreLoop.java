package app.core;

/**
 * StoreCollector's loop on the background dispatcher: it collects the store's stream for as long
 * as it runs and keeps the value that came last in latest.
 */
public final class StoreLoop implements Combiner {
    public final StoreCollector owner;

    /** completion is the loop's own continuation; null when it is started fresh. */
    public StoreLoop(StoreCollector owner, Callback4 completion) {
        this.owner = owner;
    }

    @Override
    public Object combine(Object scope, Object continuation) {
        return this.owner.flow.get((value, next) -> {
            this.owner.latest.set(value);
            return VoidValue.INSTANCE;
        }, (Callback6) continuation);
    }
}
