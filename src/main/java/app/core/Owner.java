package app.core;

/**
 * A named owner of styles, each looked up by scope and name in its registry; DispatchConsumer's
 * last kind warns when a requested one is missing.
 */
public class Owner {
    public final String name;
    public final ScopedRegistry registry;

    public Owner(String name, ScopedRegistry registry) {
        this.name = name;
        this.registry = registry;
    }
}
