package app.core;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The region-name table of one locale, which zone names built from a region use; one shared
 * instance per locale.
 */
public final class RegionNames {
    private static final ConcurrentHashMap<Keys, RegionNames> INSTANCES = new ConcurrentHashMap<>();

    public final Keys locale;

    private RegionNames(Keys locale) {
        this.locale = locale;
    }

    public static RegionNames getInstance(Keys locale) {
        return INSTANCES.computeIfAbsent(locale, RegionNames::new);
    }
}
