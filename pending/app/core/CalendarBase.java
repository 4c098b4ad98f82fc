package app.core;

public abstract class CalendarBase {
}
