package app.core;

import java.util.LinkedHashMap;
import java.util.Set;

/**
 * entries keeps insertion order. keys is the shared empty set and is not derived from
 * entries.
 */
public final class RegistryHolder {
    public static final RegistryHolder INSTANCE = new RegistryHolder();
    public final Set keys = java.util.Collections.emptySet();
    public final LinkedHashMap entries = new LinkedHashMap();

    public RegistryHolder() {
    }
}
