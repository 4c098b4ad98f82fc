package app.core;

public abstract class CalendarRules {
}
