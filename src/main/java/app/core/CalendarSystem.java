package app.core;

/** A lunar calendar's arithmetic: month starts by year and month, and day numbers into fields. */
public interface CalendarSystem {

    void computeDate(long julianDay, long timezoneOffset, ChannelIntSetter yearOut, ChannelIntSetter monthOut,
            ChannelIntSetter dayOut, ChannelIntSetter dayOfYearOut);

    long daysBefore(int year, int month);

    long epochDay();

    int monthLength(int year);

    int monthLengthOf(int year, int month);

    /** The version of the arithmetic's rules. */
    int getVersion();

    /** Whether the system is in use. */
    boolean isEnabled();
}
