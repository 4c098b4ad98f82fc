package app.core;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * Weak reference to a cached palette that carries its map key, so WeakIdentityMap can remove the
 * entry once the palette is collected and the reference is queued.
 */
public final class KeyedReference extends WeakReference {
    public final Integer key;

    public KeyedReference(Integer key, Palette value, ReferenceQueue queue) {
        super(value, queue);
        this.key = key;
    }
}
