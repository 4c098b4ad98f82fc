/*
 * Thirteen-month calendar whose mode comes from the locale's calendar keyword: ethiopic-amete-alem
 * sets variant 1, and anything else sets 0. In Amete Alem mode years run in one era. Otherwise the
 * years of era 0 are shifted by 5500 so both eras share one extended year. The overrides supply
 * the leap cycle, epoch offset and era boundary that the base class uses.
 */
package app.core;

public final class EthiopicCalendar extends ThirteenMonthCalendar {
    private static final long serialVersionUID = -2438495771339315608L;
    public int variant = 0;

    public EthiopicCalendar(CalendarRules calendarDataCache, Keys locale) {
        super(calendarDataCache, locale);
        this.variant = "ethiopic-amete-alem".equals(locale.getKeywordValue("calendar")) ? 1 : 0;
    }

    @Override
    public final int getLeapOffset(int i) {
        if (isAmeteAlem()) {
            return i;
        }
        // Non-positive years are moved back onto the extended scale, so year -3 gives 5497.
        return i > 0 ? i : i + 5500;
    }

    @Override
    public final int getDayOffset(int i, int i2) {
        if (isAmeteAlem() && i == 0) {
            return 0;
        }
        return super.getDayOffset(i, i2);
    }

    @Override
    public final int getEpochOffset() {
        return isAmeteAlem() ? -285019 : 1723856;
    }

    public final boolean isAmeteAlem() {
        return this.variant == 1;
    }

    @Override
    public final String getCalendarName() {
        String str;
        if (isAmeteAlem()) {
            str = "ethiopic-amete-alem";
        } else {
            str = "ethiopic";
        }
        return str;
    }

    @Override
    public final int getLeapCycle() {
        return 8;
    }

    @Override
    public final int getEraStart(int i) {
        return isAmeteAlem() ? 0 : i > 0 ? 1 : 0;
    }

    @Override
    public final int computeYear() {
        if (latestSetField(19, 1) == 19) {
            return fieldOrDefault(19, 1);
        }
        // An explicitly set extended year wins. Otherwise era 1 keeps its year, while an era 0
        // year drops by 5500, so era 0 year 5501 gives 1.
        return (isAmeteAlem() || fieldOrDefault(0, 1) == 1) ? fieldOrDefault(1, 1) : fieldOrDefault(1, 1) - 5500;
    }
}
