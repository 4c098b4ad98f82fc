package app.core;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Function;

/**
 * Makes the empty set a map's computeIfAbsent puts under a new key; the sets keep their members in
 * the order they were added. kind tells the call sites apart (8 for the key 0, 9 for the others).
 */
public class SetFactory<T> implements Function<Object, Set<T>> {
    public final int kind;

    public SetFactory() {
        this(0);
    }

    public SetFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Set<T> apply(Object key) {
        return new LinkedHashSet<>();
    }
}
