/*
 * Closeable holder of several references. Closing it closes the Store reached through sourceRef.
 */
package app.core;

import java.io.Closeable;

public final class ResourceHandle implements Closeable {
    public ValueProvider sourceRef;
    public ValueProvider cacheRef;
    public ServiceFactory4 listener;
    public ValueProvider decoderRef;
    public CollectionItemHolder lock;
    public ValueProvider pendingRef;
    @Override
    public final void close() {
        this.releaseResource();
    }
    /**
     * Casts sourceRef's value to ClosableSource and then Store before closing it, so any other
     * type throws ClassCastException.
     */
    public final void releaseResource() {
        ((Store)((ClosableSource)this.sourceRef.get())).close();
    }
}
