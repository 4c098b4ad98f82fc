/*
 * Phantom reference that records a byte size and is enqueued on NativeRefRegistry's shared queue
 * once its referent becomes phantom reachable.
 */
package app.core;

import java.lang.ref.PhantomReference;

public final class NativeMemoryRef extends PhantomReference {
    public final long sizeBytes;

    public NativeMemoryRef(Object referent, long sizeBytes) {
        super(referent, NativeRefRegistry.referenceQueue);
        this.sizeBytes = sizeBytes;
    }
}
