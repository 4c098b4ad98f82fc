/*
 * Specialises ThirteenMonthCalendar for the coptic calendar type, supplying a fixed epoch offset,
 * epoch year 284 and the mapping between signed years and era-relative years.
 */
package app.core;

public final class CopticCalendar extends ThirteenMonthCalendar {
    public CopticCalendar(final CalendarRules c, final Keys a) {
        super(c, a);
    }

    @Override
    public final int getLeapOffset(final int year) {
        // Years at or before zero count back from 1, so year 0 gives 1 and year -3 gives 4;
        // positive years pass through unchanged.
        return (year <= 0) ? 1 - year : year;
    }

    @Override
    public final int getEpochOffset() {
        return 1824665;
    }

    @Override
    public final String calendarType() {
        return "coptic";
    }

    @Override
    public final int epochYear() {
        return 284;
    }

    @Override
    public final int getEraStart(final int year) {
        // Era 0 covers years up to zero, era 1 all later years.
        return (year <= 0) ? 0 : 1;
    }

    /**
     * Uses field 19 when it was set after field 1, otherwise derives the value from fields 0 and 1.
     */
    @Override
    public final int computeYear() {
        // With field 0 at 0 and field 1 at 5 this yields 1 - 5 = -4, the inverse of
        // getLeapOffset's mapping.
        return latestSetField(19, 1) == 19
                ? fieldOrDefault(19, 1)
                : fieldOrDefault(0, 1) == 0 ? 1 - fieldOrDefault(1, 1) : fieldOrDefault(1, 1);
    }

    private static final long serialVersionUID = 5903818751846742911L;

}
