/*
 * Looks up a protobuf ExtensionRegistry class by name once, at class load, and keeps null when it
 * is absent.
 */
package app.core;

public abstract class ExtensionRegistryLoader {
    public static final Class extensionRegistryClass;

    static {
        Class test;
        try {
            test = Class.forName("androidx.datastore.preferences.protobuf.ExtensionRegistry");
        } catch (ClassNotFoundException e) {
            test = null;
        }
        extensionRegistryClass = test;
    }
}
