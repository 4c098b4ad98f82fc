package app.core;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stored preferences open for an edit: a map of keys to values. Once frozen (the edit handed
 * back) every write throws, so a kept reference cannot change what was saved.
 */
public final class StateStore extends Source {
    public final Map entries = new LinkedHashMap();
    public final AtomicBoolean frozen = new AtomicBoolean(false);

    /** Throws once the store is frozen; every write calls it first. */
    public final void beginWrite() {
        if (this.frozen.get()) {
            throw new IllegalStateException("Do not mutate preferences once returned to DataStore.");
        }
    }

    /** Sets key to value; null removes the key. A set is kept as an unmodifiable copy. */
    public final void put(StringKey key, Object value) {
        beginWrite();
        if (value == null) {
            this.entries.remove(key);
        } else if (value instanceof Set) {
            this.entries.put(key, Collections.unmodifiableSet(new LinkedHashSet((Set) value)));
        } else {
            this.entries.put(key, value);
        }
    }

    @Override
    public final Object resolve(StringKey key) {
        return this.entries.get(key);
    }

    @Override
    public final Map asMap() {
        return Collections.unmodifiableMap(new LinkedHashMap(this.entries));
    }
}
