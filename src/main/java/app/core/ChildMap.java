package app.core;

import java.util.HashMap;

/**
 * A theme's child themes by their own (last) name.
 */
public final class ChildMap extends HashMap {

    /** The child under the name given; null when there is none. */
    public Object find(String name) {
        return get(name);
    }
}
