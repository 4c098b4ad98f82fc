/*
 * Holds entries in a static HashMap keyed by a string built from the prefix and "-0" through
 * DuelUtils.appendPair. The static block registers two entries when the class loads, and
 * registering a second entry with the same key replaces the first.
 */
package app.core;

import java.util.HashMap;

public final class VersionRegistry {
    public static final HashMap REGISTRY = new HashMap();
    public final String prefix;
    public final boolean enabled;

    static {
        register(new VersionRegistry("BPRE", true));
        register(new VersionRegistry("BPEE", false));
    }

    public VersionRegistry(String prefix, boolean enabled) {
        this.prefix = prefix;
        this.enabled = enabled;
    }

    public static void register(VersionRegistry entry) {
        String key = DuelUtils.appendPair(new StringBuilder(), entry.prefix, "-0");
        REGISTRY.put(key, entry);
    }
}
