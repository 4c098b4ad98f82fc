package app.core;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Lunar month starts for the astronomical Islamic calendar: a month starts on the first day after
 * the new moon (the moon's elongation from the sun turning positive). Results are cached per
 * month number.
 */
public final class LunarTable {

    /** Midnight of the calendar's epoch, 16 July 622 (Julian), in epoch milliseconds. */
    public static final long EPOCH_MILLIS = -42521587200000L;
    public static final long ONE_DAY = 86400000L;
    public static final double SYNODIC_MONTH = 29.530588853;

    private static final ConcurrentHashMap CACHE = new ConcurrentHashMap();

    private LunarTable() {
    }

    /** The day number, counted from the epoch, on which month number month starts. */
    public static long newMoonAt(int month) {
        Long cached = (Long) CACHE.get(month);
        if (cached != null) return cached;
        long origin = EPOCH_MILLIS + (long) Math.floor(month * SYNODIC_MONTH) * ONE_DAY;
        double age = correction(origin);
        if (age >= 0) {
            do {
                origin -= ONE_DAY;
                age = correction(origin);
            } while (age >= 0);
        } else {
            do {
                origin += ONE_DAY;
                age = correction(origin);
            } while (age < 0);
            origin -= ONE_DAY;
        }
        long start = (origin - EPOCH_MILLIS) / ONE_DAY + 1;
        CACHE.put(month, start);
        return start;
    }

    /**
     * The moon's age at a time: its ecliptic longitude minus the sun's, in degrees from -180 to
     * 180. It turns positive at the new moon.
     */
    public static double correction(long millis) {
        double d = millis / (double) ONE_DAY + 2440587.5 - 2451545.0;
        double t = d / 36525.0;
        // Sun: mean longitude and mean anomaly, with the equation of centre.
        double l0 = 280.46646 + 36000.76983 * t;
        double m = Math.toRadians(357.52911 + 35999.05029 * t);
        double sun = l0 + (1.914602 - 0.004817 * t) * Math.sin(m) + 0.019993 * Math.sin(2 * m)
                + 0.000289 * Math.sin(3 * m);
        // Moon: mean longitude and the largest periodic terms.
        double lp = 218.3164477 + 481267.88123421 * t;
        double dd = Math.toRadians(297.8501921 + 445267.1114034 * t);
        double mp = Math.toRadians(134.9633964 + 477198.8675055 * t);
        double f = Math.toRadians(93.2720950 + 483202.0175233 * t);
        double moon = lp + 6.288774 * Math.sin(mp) + 1.274027 * Math.sin(2 * dd - mp)
                + 0.658314 * Math.sin(2 * dd) + 0.213618 * Math.sin(2 * mp) - 0.185116 * Math.sin(m)
                - 0.114332 * Math.sin(2 * f) + 0.058793 * Math.sin(2 * dd - 2 * mp)
                + 0.057066 * Math.sin(2 * dd - m - mp) + 0.053322 * Math.sin(2 * dd + mp)
                + 0.045758 * Math.sin(2 * dd - m) - 0.040923 * Math.sin(m - mp) - 0.034720 * Math.sin(dd)
                - 0.030383 * Math.sin(m + mp);
        double age = (moon - sun) % 360.0;
        if (age > 180) age -= 360;
        if (age <= -180) age += 360;
        return age;
    }
}
