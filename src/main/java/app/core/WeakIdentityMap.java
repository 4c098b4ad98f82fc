/*
 * Reference-backed map keyed by Integer whose references carry their key, so expungeStale can
 * drain the reference queue and remove the entry for each enqueued reference.
 */
package app.core;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.Map;

public final class WeakIdentityMap extends ReferenceMap {
    public static final Logger2 logger = LoggerFactory.getLogger(WeakIdentityMap.class);

    public WeakIdentityMap(Logger2 logger) {
        super(logger);
    }

    @Override
    public Reference createReference(Integer key, Palette value, ReferenceQueue queue) {
        return new KeyedReference(key, value, queue);
    }

    @Override
    public synchronized void expungeStale() {
        while (true) {
            Reference ref = ((ReferenceQueue) this.referenceQueue).poll();
            if (ref == null) break;
            Object k = ((KeyedReference) ref).key;
            ((Map) this.entries).remove(k);
        }
    }
}
