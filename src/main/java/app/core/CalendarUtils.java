package app.core;

import android.icu.text.DateFormat;
import android.icu.util.TimeZone;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The date picker's calendars: all in UTC, so a day's millis do not shift with the device's zone.
 */
public final class CalendarUtils {
    private CalendarUtils() {
    }

    /** A UTC calendar at the given calendar's time, or at now when it is null. */
    public static Calendar getCalendar(Calendar source) {
        Calendar calendar = Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
        if (source == null) {
            calendar.clear();
            calendar.setTimeInMillis(System.currentTimeMillis());
        } else {
            calendar.setTimeInMillis(source.getTimeInMillis());
        }
        return calendar;
    }

    /** A UTC copy of the calendar, cut to the start of its day. */
    public static Calendar truncate(Calendar source) {
        Calendar calendar = getCalendar(source);
        Calendar day = getCalendar(null);
        day.clear();
        day.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        return day;
    }

    /** A UTC copy of the calendar (now, when it is null). */
    public static Calendar copy(Calendar source) {
        return getCalendar(source);
    }

    /** Today at the start of the day, in UTC; the picker's mark for "today" and its range ends. */
    public static Calendar register(Calendar source) {
        return truncate(source);
    }

    /** Today's date, cut to the start of the day, in UTC. */
    public static Calendar getCurrentFields() {
        return truncate(null);
    }

    /** A formatter for the skeleton in the locale, showing UTC dates. */
    public static DateFormat formatter(String skeleton, Locale locale) {
        DateFormat format = DateFormat.getInstanceForSkeleton(skeleton, locale);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }
}
