package app.core;

import java.util.HashMap;
import java.util.Map;

/** Gives each newly-created child thread its own copy of the parent thread's map. */
public final class CopyOnInheritThreadLocal extends InheritableThreadLocal {

    @Override
    public Object childValue(final Object parentValue) {
        final Map parent = (Map) parentValue;
        // This is a shallow copy, so a child's puts stay separate but the stored values are
        // shared. A null map stays null.
        return parent == null ? null : new HashMap<>(parent);
    }
}
