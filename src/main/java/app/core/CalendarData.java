package app.core;

import java.time.chrono.HijrahDate;

/**
 * The Umm al-Qura tables for Hijri years 1300 to 1600 that FileHandles reads, taken from the
 * platform's own Hijrah chronology: per year, the month-length bits (bit 11 month 0, a set bit
 * a 30-day month) and the offset of the year's first day from the mean-year estimate. Years
 * outside the tables go to FALLBACK, the arithmetic calendar.
 */
public final class CalendarData {
    /** The arithmetic (tabular) calendar, FileHandles type 12. */
    public static final FileHandles FALLBACK = new FileHandles(12);
    public static final int[] MONTH_BITS = new int[301];
    public static final int[] YEAR_OFFSETS = new int[301];

    /** Days from 1970-01-01 to the calendar's epoch, the Julian day 1948440. */
    private static final long EPOCH_TO_UNIX = 2440588L - 1948440L;

    static {
        for (int i = 0; i <= 300; i++) {
            int year = 1300 + i;
            HijrahDate first = HijrahDate.of(year, 1, 1);
            int bits = 0;
            for (int month = 0; month < 12; month++) {
                if (HijrahDate.of(year, month + 1, 1).lengthOfMonth() == 30) {
                    bits |= 1 << (11 - month);
                }
            }
            MONTH_BITS[i] = bits;
            long day = first.toEpochDay() + EPOCH_TO_UNIX;
            YEAR_OFFSETS[i] = (int) (day - (int) (i * 354.3672d + 460322.05d + 0.5d));
        }
    }

    private CalendarData() {
    }
}
