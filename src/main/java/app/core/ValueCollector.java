package app.core;

import java.util.Map;

/**
 * Collects a table of strings (the plural ranges' "locales": locale id to range set name) into
 * map. Entries of a more specific bundle come first and are kept.
 */
public final class ValueCollector extends ResourceSink {

    public Map map;

    @Override
    public final void put(CStringView key, ReaderValue value, boolean noFallback) {
        TextTrie table = value.getTable();
        for (int i = 0; table.copyValue(i, key, value); ++i) {
            String name = key.toString();
            if (!this.map.containsKey(name)) {
                this.map.put(name, value.getString());
            }
        }
    }
}
