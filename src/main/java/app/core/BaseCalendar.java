/*
 * Passes its zone and locale straight through to CalendarBase.
 */
package app.core;

public abstract class BaseCalendar extends CalendarBase {
    public BaseCalendar(CalendarRules zone) {
        // When no locale is given, Keys.getDefault() supplies it.
        this(zone, Keys.getDefault());
    }

    public BaseCalendar(CalendarRules zone, Keys locale) {
        super(zone, locale);
    }
}
