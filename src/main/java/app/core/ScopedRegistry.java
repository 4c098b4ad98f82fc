package app.core;

import java.util.EnumMap;
import java.util.HashMap;

/** Values kept by scope and then by name. */
public class ScopedRegistry {
    public final EnumMap<Scope, HashMap<String, Object>> values = new EnumMap<>(Scope.class);

    /** Stores value under scope and name, replacing what stood there. */
    public void put(Scope scope, String name, Object value) {
        this.values.computeIfAbsent(scope, s -> new HashMap<>()).put(name, value);
    }

    /** The value kept under scope and name, or null. */
    public Object lookup(Scope scope, String name) {
        HashMap<String, Object> byName = this.values.get(scope);
        return byName == null ? null : byName.get(name);
    }
}
