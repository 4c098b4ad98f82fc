/*
 * Abstract source that resolves StringKey lookups and can present itself as a Map.
 */
package app.core;

import java.util.Map;

public abstract class Source {
    public abstract Object resolve(StringKey key);
    public abstract Map asMap();
}
