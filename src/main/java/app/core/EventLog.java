package app.core;

/**
 * The log text attached to a crash report event.
 */
public abstract class EventLog {
}
