/*
 * Mutable holder for a name, a parent class loader and a volatile set of loaded classes.
 */
package app.core;

import java.util.Set;

public final class ModuleRecord {
    public String name;
    public ClassLoader parentLoader;
    public volatile Set loadedClasses;
}
