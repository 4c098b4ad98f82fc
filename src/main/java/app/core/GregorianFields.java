package app.core;

import java.time.LocalDate;

/**
 * Splits a UTC time in milliseconds into Gregorian calendar fields, for the ISO-8601 text that
 * CoreHelpers writes.
 */
public final class GregorianFields {

    private static final long MILLIS_PER_DAY = 86400000L;

    private GregorianFields() {
    }

    /**
     * Fills fields (or a new array when it is null or shorter than 6) with year, month (0-based),
     * day of month, day of week (1 = Sunday), day of year and milliseconds of the day.
     */
    public static int[] computeFields(long millis, int[] fields) {
        if (fields == null || fields.length < 6) {
            fields = new int[6];
        }
        long day = Math.floorDiv(millis, MILLIS_PER_DAY);
        LocalDate date = LocalDate.ofEpochDay(day);
        fields[0] = date.getYear();
        fields[1] = date.getMonthValue() - 1;
        fields[2] = date.getDayOfMonth();
        fields[3] = date.getDayOfWeek().getValue() % 7 + 1;
        fields[4] = date.getDayOfYear();
        fields[5] = (int) Math.floorMod(millis, MILLIS_PER_DAY);
        return fields;
    }
}
