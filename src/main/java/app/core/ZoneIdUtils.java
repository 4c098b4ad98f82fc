package app.core;

import android.icu.util.TimeZone;

/**
 * Time-zone id facts the zone-name formatter needs: a zone's canonical id and the region it lies
 * in ("001" for zones not tied to a region), taken from the platform's ICU zone data.
 */
public final class ZoneIdUtils {
    /** Per zone id: whether it is the only zone of its region. */
    public static final SoftCache2 singleZoneCache = new SoftCache2();

    private ZoneIdUtils() {
    }

    /** The canonical id of the zone's id, or null when the id is unknown. */
    public static String canonicalIdOfZone(CalendarRules zone) {
        return zone == null ? null : canonicalIdOfId(zone.getID());
    }

    /** The canonical id for a zone id (links resolve to their target), or null when unknown. */
    public static String canonicalIdOfId(String zoneId) {
        if (zoneId == null) {
            return null;
        }
        return TimeZone.getCanonicalID(zoneId);
    }

    /** The region code of a zone id, "001" for zones in no region, or null when unknown. */
    public static String getRegionCode(String zoneId) {
        if (zoneId == null) {
            return null;
        }
        try {
            return TimeZone.getRegion(zoneId);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
