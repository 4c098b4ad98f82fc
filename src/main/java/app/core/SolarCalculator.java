/*
 * Computes a day's two sun-crossing times in epoch milliseconds for a latitude and longitude,
 * using the sunrise equation, and sets a status from them. computeSunTimes overwrites all three
 * fields, so they mean something only after a call. When the hour-angle cosine falls outside (−1,
 * 1), both times become −1 and only status tells the two cases apart.
 */
package app.core;

public final class SolarCalculator {

    public static SolarCalculator instance;

    public long sunrise;
    public long sunset;
    public int status;

    public SolarCalculator(final long sunrise, final int status, final long sunset) {
        this.sunrise = sunrise;
        this.sunset = sunset;
        this.status = status;
    }

    public SolarCalculator() {
    }

    public final void computeSunTimes(final long unixTime, final double lat, final double lon) {
        // Days since 2000-01-01 12:00 UTC
        final float n = (unixTime - 946728000000L) / 8.64E07f;
        // Mean anomaly in radians, advancing about 0.0172 rad per day, or one full turn per year.
        final float meanAnomaly = 6.24006f + 0.01720197f * n;
        final double eclipticLongitude = ((meanAnomaly + 0.03341960161924362 * Math.sin(meanAnomaly)
                + 3.4906598739326E-4 * Math.sin(2.0f * meanAnomaly))
                + 5.236000106378924E-6 * Math.sin(3.0f * meanAnomaly)
                + 1.796593063)
                + 3.141592653589793;
        // Longitude becomes a fraction of a day; for example, lon 90 gives −0.25, placing transit
        // a quarter day earlier.
        final double lonOffset = -lon / 360.0;
        // Rounding picks the whole day nearest unixTime, and the longitude offset is then added
        // back.
        final double jStar = Math.round(n - 0.0009f - lonOffset) + 0.0009f + lonOffset;
        final double jDia = Math.sin(meanAnomaly) * 0.0053 + jStar + Math.sin(2.0 * eclipticLongitude) * -0.0069;
        final double sinDec = Math.sin(eclipticLongitude) * Math.sin(0.4092797040939331);
        final double cosDec = Math.cos(Math.asin(sinDec));
        // 0.01745329… is π/180, which turns latitude from degrees into radians.
        final double cosHourAngle = (Math.sin(-0.10471975803375244) - Math.sin(Math.asin(sinDec)) * Math.sin(0.01745329238474369 * lat))
                / (Math.cos(0.01745329238474369 * lat) * cosDec);
        // A cosine of 1 or more sets status 1, and −1 or less sets status 0.
        if (cosHourAngle >= 1.0) {
            this.status = 1;
            this.sunrise = -1L;
            this.sunset = -1L;
        } else if (cosHourAngle <= -1.0) {
            this.status = 0;
            this.sunrise = -1L;
            this.sunset = -1L;
        } else {
            // The hour angle is taken as a fraction of a full turn, i.e. of a day; for example, a
            // cosine of 0 gives (π/2)/(2π) = 0.25.
            final float hourAngle = (float) (Math.acos(cosHourAngle) / 6.283185307179586);
            // sunrise is transit plus the fraction and sunset is transit minus it, so the sunrise
            // field holds the later time.
            this.sunrise = Math.round((jDia + hourAngle) * 8.64E7) + 946728000000L;
            this.sunset = Math.round((jDia - hourAngle) * 8.64E7) + 946728000000L;
            // Status is 0 only when unixTime lies strictly between the two times; a time equal to
            // either gives 1.
            if (this.sunset < unixTime && this.sunrise > unixTime) {
                this.status = 0;
                return;
            }
            this.status = 1;
        }
    }
}
