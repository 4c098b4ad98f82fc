/*
 * Holds an optional Long timestamp and an UNSET value of 0. Class loading also builds
 * DateSelection values from 1900/0 and 2100/11 and passes them through calendar truncation.
 */
package app.core;

import java.util.Calendar;

public final class DateRange {

    public static final int UNSET;

    public Long timestamp;

    static {
        UNSET = 0;
        DateSelection start = DateSelection.of(1900, 0);
        Calendar startCalendar = CalendarUtils.getCalendar(null);
        startCalendar.setTimeInMillis(start.millis);
        CalendarUtils.truncate(startCalendar).getTimeInMillis();
        DateSelection end = DateSelection.of(2100, 11);
        Calendar endCalendar = CalendarUtils.getCalendar(null);
        endCalendar.setTimeInMillis(end.millis);
        CalendarUtils.truncate(endCalendar).getTimeInMillis();
    }
}
