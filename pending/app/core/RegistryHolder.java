package app.core;

import java.util.LinkedHashMap;
import java.util.Set;

/**
 * entries keeps insertion order. keys is a shared DefaultKeySet instance and is not derived from
 * entries.
 */
public final class RegistryHolder {
    public static final RegistryHolder INSTANCE = new RegistryHolder();
    public final Set keys = DefaultKeySet.INSTANCE;
    public final LinkedHashMap entries = new LinkedHashMap();

    public RegistryHolder() {
    }
}
