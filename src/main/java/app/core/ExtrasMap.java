package app.core;

public final class ExtrasMap extends OrderedCacheBase {
    public ExtrasMap() {
        this(EmptyState2.INSTANCE);
    }
    /**
     * Copies every entry of the given map; the no-arg form starts from EmptyState2.INSTANCE.
     */
    public ExtrasMap(OrderedCacheBase initialExtras) {
        super();
        this.cache.putAll(initialExtras.cache);
    }
}
