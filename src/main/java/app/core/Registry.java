package app.core;

import java.util.HashMap;

/**
 * Pools of reusable objects by class: obtain hands out a freed object of the class or makes a new
 * one, and free takes one back. A factory registered for a class makes its new objects when it is
 * a Supplier; otherwise the class's no-argument constructor does.
 */
public class Registry {
    public final Object defaultFactory;
    public final HashMap<Class, Object> factories = new HashMap<>();
    public final HashMap<Class, ArrayBase> freeObjects = new HashMap<>();

    public Registry() {
        this(null);
    }

    public Registry(Object defaultFactory) {
        this.defaultFactory = defaultFactory;
    }

    public void register(Class type, Object factory) {
        this.factories.put(type, factory);
    }

    public Object obtain(Class type) {
        ArrayBase free = this.freeObjects.get(type);
        if (free != null && free.size > 0) {
            return free.removeIndex(free.size - 1);
        }
        Object factory = this.factories.containsKey(type) ? this.factories.get(type) : this.defaultFactory;
        if (factory instanceof java.util.function.Supplier) {
            return ((java.util.function.Supplier) factory).get();
        }
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new GdxRuntimeException("Unable to create new instance: " + type.getName(), e);
        }
    }

    public void free(Object object) {
        if (object == null) {
            throw new IllegalArgumentException("object cannot be null.");
        }
        ArrayBase free = this.freeObjects.get(object.getClass());
        if (free == null) {
            free = new ArrayBase();
            this.freeObjects.put(object.getClass(), free);
        }
        free.add(object);
    }
}
