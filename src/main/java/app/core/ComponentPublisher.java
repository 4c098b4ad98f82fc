package app.core;

import java.util.Set;

/**
 * Publishes the user agent: the versions the components declare and those in the shared
 * registry.
 */
public final class ComponentPublisher {
    public final Set entries;
    public final SharedRegistry registry;

    public ComponentPublisher(Set entries, SharedRegistry registry) {
        this.entries = entries;
        this.registry = registry;
    }
}
