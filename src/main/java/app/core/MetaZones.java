/*
 * Holds shared static state: two holders set to null, a zone-ID pattern, and a cached read-only
 * set of meta-zone IDs read once from the mapTimezones table keys.
 */
package app.core;


import java.util.Set;
import java.util.regex.Pattern;

import java.util.Collections;
public abstract class MetaZones extends TimeZoneNames {
    private static final long serialVersionUID = -2179814848495897472L;

    public static final ValueHolder3 nullFilterHolder = new ValueHolder3((Object) null);

    public static final ValueHolder3 nullRuleHolder = new ValueHolder3((Object) null);

    /**
     * Matches IDs under Etc/ or SystemV/, and any ID ending in Riyadh87, Riyadh88 or Riyadh89.
     */
    public static final Pattern excludedZonePattern = Pattern.compile("Etc/.*|SystemV/.*|.*/Riyadh8[7-9]");

    /**
     * Volatile so the first, unlocked null check sees the set only once it is fully assigned.
     */
    public static volatile Set metaZoneIds;

    // Lazily loads the keys of the "mapTimezones" table, using double-checked locking
    public static Set getMetaZoneIds() {
        if (metaZoneIds == null) {
            synchronized(MetaZones.class) {
                if (metaZoneIds == null) {
                    metaZoneIds = Collections.unmodifiableSet(ResourceBundleBase.getBundle("com/ibm/icu/impl/data/icudata", "metaZones")
                            .requireBundle("mapTimezones").keySet());
                }
            }
        }

        return metaZoneIds;
    }
}
