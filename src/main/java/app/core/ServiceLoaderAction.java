/*
 * Wraps ServiceLoader.load for ViewHost with a chosen class loader as a PrivilegedAction, so it
 * can run under doPrivileged.
 */
package app.core;

import java.security.PrivilegedAction;
import java.util.ServiceLoader;

public final class ServiceLoaderAction implements PrivilegedAction {
    public final ClassLoader loader;

    public ServiceLoaderAction(ClassLoader loader) {
        this.loader = loader;
    }

    @Override
    public final Object run() {
        return ServiceLoader.load(ViewHost.class, loader);
    }
}
