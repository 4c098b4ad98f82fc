package app.core;

public abstract class BaseCalendar {
}
