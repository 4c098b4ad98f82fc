/*
 * Holds one static Registry, created at class load around a MultiTypeHandler(3).
 */
package app.core;

public final class ConfigHolder extends ActorEvent {
    public static final Registry registry;

    static {
        registry = new Registry(new MultiTypeHandler(3));
    }
}
