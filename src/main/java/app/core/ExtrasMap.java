package app.core;

public final class ExtrasMap extends OrderedCacheBase {
    public ExtrasMap() {
        this(EmptyCreationExtras.INSTANCE);
    }
    /**
     * Copies every entry of the given map; the no-arg form starts from EmptyCreationExtras.INSTANCE.
     */
    public ExtrasMap(OrderedCacheBase initialExtras) {
        super();
        this.cache.putAll(initialExtras.cache);
    }
}
