package app.core;

/**
 * Makes the time zone name sources; the configured factory class replaces this default when it
 * can be loaded.
 */
public class TimeZoneNamesFactory {
}
