/*
 * Opens a named resource stream as a privileged action. Every branch of run returns openStream,
 * which casts target according to kind and calls getResourceAsStream on it.
 */
package app.core;

import java.io.InputStream;
import java.security.PrivilegedAction;

/**
 * Runnable under AccessController.doPrivileged. kind picks the target's type: 0 is a Class, 1 a
 * ClassLoader, anything else a ResourceEntry3 (whose loader is used).
 */
public final class ResourceStreamAction implements PrivilegedAction {
    public final int kind;
    public final String resourceName;
    public final Object target;

    @Override
    public final Object run() {
        switch (this.kind) {
            case 0:
                return openStream();
            case 1:
                return openStream();
            default:
                return openStream();
        }
    }

    public ResourceStreamAction(int kind, String resourceName, Object target) {
        this.kind = kind;
        this.target = target;
        this.resourceName = resourceName;
    }

    /**
     * Returns null when the resource is not found, as getResourceAsStream does. A target whose
     * type does not match kind fails the cast.
     */
    public final InputStream openStream() {
        switch (this.kind) {
            case 0:
                return ((Class) this.target).getResourceAsStream(this.resourceName);
            case 1:
                return ((ClassLoader) this.target).getResourceAsStream(this.resourceName);
            default:
                return ((ResourceEntry3) this.target).loader.getResourceAsStream(this.resourceName);
        }
    }
}
