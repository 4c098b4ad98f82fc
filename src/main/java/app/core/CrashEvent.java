package app.core;

/**
 * Base of one event in a crash report's session (LogEvent2 is its value class); apart from the
 * crash-reporting sessions' SessionEvent.
 */
public abstract class CrashEvent {
}
