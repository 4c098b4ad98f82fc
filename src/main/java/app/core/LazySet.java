/*
 * Builds a concurrent set on the first get from the results of queued suppliers, then hands out
 * read-only views of it. flushPending later adds the results of suppliers queued after that.
 */
package app.core;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Collections;
import java.util.Set;

public final class LazySet implements Supplier2 {
    public volatile Set set;
    public volatile Set pending;

    @Override
    public final Object get() {
        if (set == null) {
            // Checked again under the lock so only one thread builds and publishes the set.
            synchronized (this) {
                if (set == null) {
                    Set filled = Collections.newSetFromMap(new ConcurrentHashMap<>());
                    drainPending(filled);
                    set = filled;
                }
            }
        }
        return Collections.unmodifiableSet(set);
    }

    public final synchronized void flushPending() {
        // Expects set to exist already, so get must have run before a non-null pending is flushed.
        drainPending(set);
    }

    private synchronized void drainPending(Set target) {
        if (pending == null) {
            return;
        }
        for (Object o : pending) {
            Supplier2 supplier2 = (Supplier2) o;
            target.add(supplier2.get());
        }
        pending = null;
    }
}
