package app.core;

public interface CalendarSystem {
}
