/*
 * Implements the Indian national (Saka) calendar on top of CalendarBase, where Saka years are
 * Gregorian years minus 78. computeStart turns a Saka year and month into a day number anchored on
 * the start of the Gregorian March. computeFields reverses that, starting from the current
 * Gregorian year and day. Month 0 has 30 days, or 31 when the matching Gregorian year is a leap
 * year; months 1 to 5 have 31 days and the rest have 30. getLimit reads limits for each field from
 * monthTable.
 */
package app.core;

public final class IndianCalendar extends CalendarBase {

    private static final long serialVersionUID = 3617859668165014834L;

    private static final int SAKA_YEAR_OFFSET = 78;
    
    /**
     * Indexed first by field number, then by limit type 0 to 3. Rows for fields with no limits are
     * empty arrays, so getLimit must not be asked about those fields.
     */
    public static final int[][] monthTable = new int[][] { 
        new int[] { 0, 0, 0, 0 }, new int[] { -5000000, -5000000, 5000000, 5000000 }, 
            new int[] { 0, 0, 11, 11 }, new int[] { 1, 1, 52, 53 }, 
            new int[0], new int[] { 1, 1, 30, 31 }, new int[] { 1, 1, 365, 366 }, new int[0], 
            new int[] { -1, -1, 5, 5 }, new int[0], new int[0], new int[0], 
            new int[0], new int[0], new int[0], 
            new int[0], new int[0], new int[] { -5000000, -5000000, 5000000, 5000000 }, 
            new int[0], new int[] { -5000000, -5000000, 5000000, 5000000 }, 
            new int[0], new int[0], new int[0], new int[] { 0, 0, 11, 11 } 
    };

    /**
     * {@inheritDoc}
     */
    @Override
    public int getMaxMonthCount() {
        return 79;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int computeStart(final int year, final int month, final boolean useMonth) {
        int extendedYear;
        int monthIndex;
        // Out-of-range months carry whole years into the year and keep the remainder as the index.
        // For example, year Y with month 14 becomes year Y+1, index 2.
        if (month < 0 || month > 11) {
            final int[] remainder = new int[1];
            extendedYear = year + CalendarBase.divideWithRemainder(month, 12, remainder);
            monthIndex = remainder[0];
        } else {
            extendedYear = year;
            monthIndex = month;
        }
        final int monthNumber = monthIndex + 1;
        double julianDay;
        int firstMonthLength;
        // In a Gregorian leap year the Saka year starts one day earlier (March start plus 21
        // instead of 22), and month 0 has 31 days.
        if (CalendarBase.isLeapYear(extendedYear + SAKA_YEAR_OFFSET)) {
            julianDay = CalendarBase.getMonthStart(extendedYear + SAKA_YEAR_OFFSET, 2) + 21 - 0.5;
            firstMonthLength = 31;
        } else {
            julianDay = CalendarBase.getMonthStart(extendedYear + SAKA_YEAR_OFFSET, 2) + 22 - 0.5;
            firstMonthLength = 30;
        }
        // Later months add month 0's length, then 31 days for each of months 1 to 5 passed, then
        // 30 days for each month from 6 on. For example, monthIndex 7 adds first + 5*31 + 1*30.
        if (monthNumber != 1) {
            double days = julianDay + firstMonthLength;
            days += Math.min(monthIndex - 1, 5) * 31;
            if (monthNumber >= 8) {
                days += (monthIndex - 6) * 30;
            }
            julianDay = days;
        }
        final double result = julianDay + 0.0;
        // The cast truncates, dropping the fraction left by the -0.5.
        return (int) result;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void computeFields(final int julianDay) {
        // Requires gregorianYear to already hold the Gregorian year of julianDay.
        final int gregorianYear = this.gregorianYear;
        int sakaYear = gregorianYear - SAKA_YEAR_OFFSET;
        final int dayOfGregorianYear = (int) (julianDay - (CalendarBase.getMonthStart(gregorianYear, 0) + 1 - 0.5));
        int firstMonthLength;
        int dayOfYear;
        // Gregorian days before index 80 still belong to the previous Saka year. For example, day
        // 10 after a non-leap year gives dayOfYear 30+255+10 = 295, then remaining 265-155 = 110,
        // so monthIndex 9 and dayOfMonth 21.
        if (dayOfGregorianYear < 80) {
            sakaYear = gregorianYear - 79;
            if (CalendarBase.isLeapYear(gregorianYear - 1)) {
                firstMonthLength = 31;
            } else {
                firstMonthLength = 30;
            }
            dayOfYear = firstMonthLength + 255 + dayOfGregorianYear;
        } else {
            if (CalendarBase.isLeapYear(gregorianYear)) {
                firstMonthLength = 31;
            } else {
                firstMonthLength = 30;
            }
            // For example, day 80 gives dayOfYear 0, which is month 0, day 1.
            dayOfYear = dayOfGregorianYear - 80;
        }
        int dayOfMonth;
        int monthIndex;
        if (dayOfYear < firstMonthLength) {
            dayOfMonth = dayOfYear + 1;
            monthIndex = 0;
        } else {
            int remaining = dayOfYear - firstMonthLength;
            // 155 is the five 31-day months 1 to 5.
            if (remaining < 155) {
                monthIndex = remaining / 31 + 1;
                dayOfMonth = remaining % 31 + 1;
            } else {
                remaining -= 155;
                monthIndex = remaining / 30 + 6;
                dayOfMonth = remaining % 30 + 1;
            }
        }
        // The era is always 0. Year and month are each written to two fields, and day of year is
        // stored 1-based.
        this.setField(0, 0);
        this.setField(19, sakaYear);
        this.setField(1, sakaYear);
        this.setField(2, monthIndex);
        this.setField(23, monthIndex);
        this.setField(5, dayOfMonth);
        this.setField(6, dayOfYear + 1);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public int getMonthLength(final int year, final int month) {
        int extendedYear;
        int monthIndex;
        if (month < 0 || month > 11) {
            final int[] remainder = new int[1];
            extendedYear = year + CalendarBase.divideWithRemainder(month, 12, remainder);
            monthIndex = remainder[0];
        } else {
            extendedYear = year;
            monthIndex = month;
        }
        final int gregorianYear = extendedYear + SAKA_YEAR_OFFSET;
        int length;
        // The leap-year test uses the Gregorian year that matches the Saka year, which is Saka +
        // 78.
        if (CalendarBase.isLeapYear(gregorianYear) && monthIndex == 0) {
            length = 31;
        } else if (monthIndex >= 1 && monthIndex <= 5) {
            length = 31;
        } else {
            length = 30;
        }
        return length;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int computeYear() {
        int n = 0;
        // Prefers field 19 when it was set more recently than field 1, and otherwise uses field 1,
        // passing 1 as the default in both cases.
        if (this.latestSetField(19, 1) == 19) {
            n = fieldOrDefault(19, 1);
        } else {
            n = fieldOrDefault(1, 1);
        }
        return n;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getLimit(final int field, final int limitType) {
        return IndianCalendar.monthTable[field][limitType];
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getYearOffset(final int n) {
        return super.getYearOffset(n);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getCalendarType() {
        return "indian";
    }

    /**
     * コンストラクタ。
     */
    public IndianCalendar(final CalendarRules calRules, final Keys extCalRules) {
        super(calRules, extCalRules);
    }

}// end of class
