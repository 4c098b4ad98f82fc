package app.core;

/**
 * Registers itself with its owner. The disposed flag makes sure finalize removes it only once.
 */
public final class ResourceHandle2 extends Frame2 {

    /** Object that owns the wrapped texture and is told when this handle is released */
    public final ListenerHost owner;

    /** Whether this handle has already been released from its owner */
    public boolean disposed = false;

    public ResourceHandle2(TextureCache cache) {
        super(cache.getTexture());
        owner = cache;
        cache.addListener(this);
    }

    @Override
    public final void finalize() throws Throwable {
        if (!disposed) {
            disposed = true;
            owner.removeListener(this);
        }

        super.finalize();
    }

    /**
     * Same registration as the cache constructor, with the region taken from obtainRegion.
     */
    public ResourceHandle2(TextureCacheRegion region) {
        super(region.obtainRegion());
        owner = region;
        region.addListener(this);
    }
}
