/*
 * Contract for looking up string values by key and for returning the whole context map.
 */
package app.core;

import java.util.Map;

public interface MappedContext {
    String get(final String key);

    Map getCopyOfContextMap();
}
