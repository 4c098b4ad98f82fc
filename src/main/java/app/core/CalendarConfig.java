package app.core;

import java.util.Calendar;

/** The months a date picker offers: from yearRange (its first month) over yearCount years. */
public final class CalendarConfig {
    public final CalendarMonth yearRange;
    public final int yearCount;

    public CalendarConfig(CalendarMonth start, CalendarMonth end) {
        this.yearRange = start;
        this.yearCount = end.startYear - start.startYear + 1;
    }

    /** One month: its year and the calendar set to its first day. */
    public static final class CalendarMonth {
        public final int startYear;
        public final Calendar firstOfMonth;

        public CalendarMonth(Calendar calendar) {
            this.firstOfMonth = (Calendar) calendar.clone();
            this.firstOfMonth.set(Calendar.DAY_OF_MONTH, 1);
            this.startYear = this.firstOfMonth.get(Calendar.YEAR);
        }
    }
}
