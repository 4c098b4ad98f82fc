package app.core;

/** SKELETON */
public interface LogEntry {
}
