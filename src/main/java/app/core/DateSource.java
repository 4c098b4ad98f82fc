package app.core;

/**
 * A lunar calendar's arithmetic, as FileHandles works it out: year and month lengths, the day
 * count from the calendar's epoch, and the split of a day number into its fields.
 */
public interface DateSource {
    int getYearLength(int year);

    int getMonthLength(int year, int month);

    long getEpoch();

    int getLeapMonth();

    boolean isLeapYear();

    long toJulianDay(int year, int month);

    void decomposeDate(long julianDay, long extra, ChannelIntSetter yearOut, ChannelIntSetter monthOut, ChannelIntSetter dayOut, ChannelIntSetter dayOfYearOut);
}
