/*
 * Caches one value behind a soft reference. transform keeps the first stored value and returns it,
 * and stores its argument only when the reference is empty or cleared.
 */
package app.core;

import java.lang.ref.SoftReference;

public final class SoftRefHolder extends ValueSource {
    public volatile SoftReference cached;

    @Override
    public final Object create() {
        // Returns null once the value has been collected.
        return this.cached.get();
    }

    @Override
    public final synchronized Object transform(Object object) {
        Object value = this.cached.get();
        if (value == null) {
            this.cached = new SoftReference<>(object);
            return object;
        }
        return value;
    }
}
