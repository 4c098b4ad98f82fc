/*
 * Plain mutable holder for a name, a version string and an array of Transform2D entries.
 */
package app.core;

public final class ModuleDescriptor {
    public String name;
    public Transform2D[] entries;
    public String version;
}
