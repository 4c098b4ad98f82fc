package app.core;

import android.util.Log;

import com.google.firebase.components.ComponentRegistrar;

/**
 * Supplies one component registrar: kind 0 makes it from a class name found in the manifest,
 * kind 1 hands out an instance it was given.
 */
public final class RegistrarProvider implements Supplier2 {
    public final int kind;
    public final Object source;

    public RegistrarProvider(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    /** The registrar, or null when the named class is missing or is no registrar. */
    @Override
    public Object get() {
        if (kind == 1) {
            return source;
        }
        String name = (String) source;
        try {
            Class type = Class.forName(name);
            if (!ComponentRegistrar.class.isAssignableFrom(type)) {
                throw new IllegalArgumentException("Class " + name + " is not an instance of com.google.firebase.components.ComponentRegistrar");
            }
            return type.getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            Log.w("ComponentDiscovery", "Class " + name + " was not found.");
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not instantiate " + name + ".", e);
        }
    }
}
