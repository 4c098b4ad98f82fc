package app.core;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.TimeZone;

/**
 * A time zone: its id, its standard offset and its offsets at any instant. getDefault and
 * getTimeZone give zones backed by the platform's zone data.
 */
public abstract class CalendarRules implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Zone lookups by id take the platform's zones. */
    public static final int DEFAULT_TYPE = 0;

    public String id = "";

    public String getID() {
        return id;
    }

    /** The standard offset, in milliseconds. */
    public abstract int getRawOffset();

    /**
     * The offsets at an instant: offsets[0] the standard offset, offsets[1] the daylight saving
     * amount. With local set, the instant is read as local standard time.
     */
    public void getOffset(long date, boolean local, int[] offsets) {
        offsets[0] = getRawOffset();
        if (local) {
            date -= offsets[0];
        }
        offsets[1] = 0;
    }

    /** The total offset at an instant. */
    public int getOffset(long date) {
        int[] o = new int[2];
        getOffset(date, false, o);
        return o[0] + o[1];
    }

    /** The program's zone. */
    public static CalendarRules getDefault() {
        return new JdkZone(TimeZone.getDefault());
    }

    /** The zone with an id; an unknown id gives GMT, or null when the lookup is strict. */
    public static CalendarRules getTimeZone(String id, int type, boolean frozen) {
        TimeZone tz = TimeZone.getTimeZone(id);
        if (!tz.getID().equals(id) && !"GMT".equals(id)) {
            return frozen ? new JdkZone(TimeZone.getTimeZone("GMT")) : null;
        }
        return new JdkZone(tz);
    }

    /**
     * Zone ids: type 2 gives the regions that have zones, type 3 the zones of one region (their
     * canonical ids, one name a zone, a choice: the metazone name asks for one zone) or all zone
     * ids.
     */
    public static Set getZoneIds(int type, String region) {
        String[] ids = region == null ? TimeZone.getAvailableIDs() : android.icu.util.TimeZone.getAvailableIDs(
                android.icu.util.TimeZone.SystemTimeZoneType.CANONICAL_LOCATION, region, null).toArray(new String[0]);
        LinkedHashSet out = new LinkedHashSet();
        if (type == 2) {
            for (String l : java.util.Locale.getISOCountries()) out.add(l);
            return Collections.unmodifiableSet(out);
        }
        Arrays.sort(ids);
        out.addAll(Arrays.asList(ids));
        return Collections.unmodifiableSet(out);
    }

    /** A zone backed by the platform's zone data. */
    public static final class JdkZone extends CalendarRules {
        private static final long serialVersionUID = 1L;
        public final TimeZone zone;

        public JdkZone(TimeZone zone) {
            this.zone = zone;
            this.id = zone.getID();
        }

        @Override
        public int getRawOffset() {
            return zone.getRawOffset();
        }

        @Override
        public void getOffset(long date, boolean local, int[] offsets) {
            int raw = zone.getRawOffset();
            long utc = local ? date - raw : date;
            int total = zone.getOffset(utc);
            offsets[0] = raw;
            offsets[1] = total - raw;
        }

        @Override
        public String toString() {
            return id;
        }

        boolean inDaylight(long date) {
            return zone.inDaylightTime(new Date(date));
        }
    }
}
