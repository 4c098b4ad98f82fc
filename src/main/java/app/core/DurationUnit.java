/*
 * Defines ten fixed time units, from nanoseconds to years. Each unit holds an index, a ChronoUnit,
 * a short symbol and alias words. parse maps text to a unit by matching its symbol or aliases,
 * ignoring case. toDuration then turns a whole-number string into a java.time Duration for that
 * unit. Weeks, months and years are handled by special cases that ModeIndexTable.indexMap selects
 * from the unit's index.
 */
package app.core;

import java.time.Duration;
import java.time.temporal.ChronoUnit;

public final class DurationUnit {
    /**
     * These three constants are the same instances as the last three entries of VALUES.
     */
    public static final DurationUnit WEEKS;
    public static final DurationUnit MONTHS;
    public static final DurationUnit YEARS;
    public static final DurationUnit[] VALUES;

    static {
        final DurationUnit s1 = new DurationUnit(7, ChronoUnit.WEEKS, "w", new String[] { "week", "weeks" });
        WEEKS = s1;
        final DurationUnit s2 = new DurationUnit(8, ChronoUnit.MONTHS, "mo", new String[] { "month", "months" });
        MONTHS = s2;
        final DurationUnit s3 = new DurationUnit(9, ChronoUnit.YEARS, "y", new String[] { "year", "years" });
        YEARS = s3;
        // Entries are listed by index 0 to 9, so VALUES[i].index equals i for every entry.
        VALUES = new DurationUnit[] { new DurationUnit(0, ChronoUnit.NANOS, "ns", new String[] { "nanosecond", "nanoseconds", "nano" }), new DurationUnit(1, ChronoUnit.MICROS, "us", new String[] { "microsecond", "microseconds", "micro" }), new DurationUnit(2, ChronoUnit.MILLIS, "ms", new String[] { "millisecond", "milliseconds", "milli" }), new DurationUnit(3, ChronoUnit.SECONDS, "s", new String[] { "second", "seconds" }), new DurationUnit(4, ChronoUnit.MINUTES, "m", new String[] { "minute", "minutes", "min" }), new DurationUnit(5, ChronoUnit.HOURS, "h", new String[] { "hour", "hours", "hrs" }), new DurationUnit(6, ChronoUnit.DAYS, "d", new String[] { "day", "days" }), s1, s2, s3 };
    }

    public final int index;
    public final ChronoUnit chronoUnit;
    public final String symbol;

    public final String[] aliases;

    public DurationUnit(final int index, final ChronoUnit chronoUnit, final String symbol, final String[] aliases) {
        this.index = index;
        this.chronoUnit = chronoUnit;
        this.symbol = symbol;
        this.aliases = aliases;
    }

    /**
     * Walks a clone of VALUES and checks each unit's symbol before its aliases, so "m" and "MIN"
     * give minutes while "mo" gives months. The first unit that matches is returned. A null
     * argument matches nothing, because equalsIgnoreCase(null) is false, and so reaches the
     * exception.
     */
    public static DurationUnit parse(final String unitString) {
        DurationUnit[] values;
        for (int length = (values = DurationUnit.VALUES.clone()).length, i = 0; i < length; ++i) {
            final DurationUnit durationUnit = values[i];
            if (durationUnit.symbol.equalsIgnoreCase(unitString)) {
                return durationUnit;
            }
            final String[] aliases;
            for (int length2 = (aliases = durationUnit.aliases).length, j = 0; j < length2; ++j) {
                final String element = aliases[j];
                if (element.equalsIgnoreCase(unitString)) {
                    return durationUnit;
                }
            }
        }
        throw new IllegalArgumentException(ConversionUtils.concatThreeStrings("Unknown unit '", unitString, "'"));
    }

    /**
     * The value must be a whole number for Long.parseLong, or a NumberFormatException is thrown.
     * multipliedBy throws ArithmeticException when the result overflows.
     */
    public final Duration toDuration(final String value) {
        Duration of = null;
        switch (ModeIndexTable.indexMap[this.index]) {
            case 1: {
                // For example, "2" becomes 2 days times 7, which is 14 days.
                of = Duration.of(Long.parseLong(value), ChronoUnit.DAYS);
                of = of.multipliedBy(7L);
                break;
            }
            case 2: {
                of = Duration.of(Long.parseLong(value), ChronoUnit.SECONDS);
                // ChronoUnit.MONTHS has an estimated duration of 2629746 seconds, so "1" yields
                // 2629746 seconds.
                of = of.multipliedBy(ChronoUnit.MONTHS.getDuration().getSeconds());
                break;
            }
            case 3: {
                final Duration days = Duration.of(Long.parseLong(value), ChronoUnit.DAYS);
                // For example, "1" becomes 365 days, using fixed 24-hour days.
                of = days.multipliedBy(365L);
                break;
            }
            default: {
                // Duration.of accepts only units of exact length or DAYS, which covers the units
                // from nanos to days.
                of = Duration.of(Long.parseLong(value), this.chronoUnit);
                break;
            }
        }
        return of;
    }
}
