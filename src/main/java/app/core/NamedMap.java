/*
 * Immutable pairing of a name with a HashMap of attributes, which the constructor keeps without
 * copying.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

public final class NamedMap {
    public final String name;
    public final Map attributes;

    public NamedMap(String name, HashMap attributes) {
        this.name = name;
        this.attributes = attributes;
    }
}
