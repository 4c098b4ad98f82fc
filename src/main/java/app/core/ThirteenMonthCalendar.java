/*
 * Calendar arithmetic for years of twelve 30-day months plus a thirteenth month of five or six
 * days, in four-year cycles where the last year has 366 days. computeStart turns a year and a
 * possibly out-of-range month into a day number. computeFields turns a day number back into year,
 * month and day fields. Both count from the subclass's getEpochOffset.
 */
package app.core;

public abstract class ThirteenMonthCalendar extends CalendarBase
{
    private static final long serialVersionUID = -999547623066414271L;
    /**
     * Holds one row per field index, each giving the four limits read by getLimit. A row left
     * empty has no limits, so asking for any limit of that field throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[][] FIELD_LIMITS = { { 0, 0, 1, 1 }, { 1, 1, 5000000, 5000000 }, { 0, 0, 12, 12 }, { 1, 1, 52, 53 },
            new int[0], { 1, 1, 5, 30 }, { 1, 1, 365, 366 }, new int[0], { -1, -1, 1, 5 }, new int[0], new int[0], new int[0],
            new int[0], new int[0], new int[0], new int[0], new int[0], { -5000000, -5000000, 5000000, 5000000 },
            new int[0], { -5000000, -5000000, 5000000, 5000000 }, new int[0], new int[0], new int[0], { 0, 0, 12, 12 } };
    
    public ThirteenMonthCalendar(final CalendarRules calendarRules, final Keys locale) {
        super(calendarRules, locale);
        // A new calendar starts at the current system time.
        this.setTimeMillis(System.currentTimeMillis());
    }
    
    public abstract int getEpochOffset();
    
    @Override
    public final int computeStart(final int n, int n2, final boolean b) {
        final long n3 = n;
        final int epochOffset = this.getEpochOffset();
        int i;
        long n4;
        // Months past 12 roll into later years. Year 0 month 14 becomes year 1 month 1, which
        // starts 365 + 29 = 394 days after the epoch offset.
        if (n2 >= 0) {
            i = n2 % 13;
            n4 = n3 + n2 / 13;
        }
        else {
            // Negative months count back into the previous year: month -1 becomes month 12 of year
            // n - 1, and month -13 becomes month 0 of year n - 1.
            n2 += 1;
            i = n2 % 13 + 12;
            n4 = n3 + (n2 / 13 - 1);
        }
        // Each year adds 365 days plus one for every fourth year passed, and floorDiv rounds down
        // for years before 0. Each month before i adds 30, less one.
        return (int)(epochOffset + n4 * 365L + 0 + (i * 30 - 1) + CalendarBase.floorDiv(n4, 4L));
    }
    
    @Override
    public final int getMonthLength(final int n, final int n2) {
        // the thirteenth month holds the five or six remaining days
        if ((n2 + 1) % 13 != 0) {
            return 30;
        }
        // For years of 0 and above, a year leaving remainder 3 when divided by 4 gets 6 days and
        // the others get 5. For example, year 7 gives 5 + 3/3 = 6.
        return 5 + n % 4 / 3;
    }
    
    public abstract int getEraStart(final int p0);
    
    public abstract int getLeapOffset(final int p0);
    
    @Override
    public final void computeFields(final int n) {
        final int[] array = new int[3];
        final int n2 = n - this.getEpochOffset();
        final int[] rem = new int[1];
        // Splits the day count into whole 1461-day four-year cycles plus a remainder in rem[0].
        final int dividedByFour = CalendarBase.divideWithRemainder(n2, 1461, rem) * 4;
        final int n3 = rem[0];
        // Dividing the remainder by 365 gives the year within the cycle, except that remainder
        // 1460 gives 4; the n3 / 1460 term pulls that back to 3.
        array[0] = n3 / 365 - n3 / 1460 + dividedByFour;
        final int n4 = rem[0];
        int n5;
        // Remainder 1460 is the 366th day of year 3, so it becomes day 365 of that year instead of
        // wrapping to 0.
        if (n4 == 1460) {
            n5 = 365;
        }
        else {
            n5 = n4 % 365;
        }
        // Month and day follow from 30-day months. Day 35 of the year gives month 1, day 6, and
        // day 365 gives month 12, day 6.
        array[1] = n5 / 30;
        array[2] = n5 % 30 + 1;
        this.setField(19, array[0]);
        this.setField(0, this.getEraStart(array[0]));
        this.setField(1, this.getLeapOffset(array[0]));
        this.setField(2, array[1]);
        this.setField(23, array[1]);
        this.setField(5, array[2]);
        // Field 6 gets month * 30 + day, which is the day of the year counted from 1.
        this.setField(6, array[1] * 30 + array[2]);
    }
    
    @Override
    public int getLimit(final int n, final int n2) {
        return ThirteenMonthCalendar.FIELD_LIMITS[n][n2];
    }
}
