package app.core;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The library versions registered outside the components, one set for the whole process; the
 * factory makes it on first use and keeps it in instance.
 */
public final class SharedRegistry {
    public static volatile SharedRegistry instance;

    /** The versions registered, in the order they came. */
    public final Set<ComponentEntry> entries = new LinkedHashSet<>();

    /** The factory passes (0, 0); no argument changes the empty registry. */
    public SharedRegistry(int kind, int flags) {
    }
}
