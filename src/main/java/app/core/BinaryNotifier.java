package app.core;

/**
 * Keeps the transport's health figures (dropped events and the last upload time); the event
 * store is one.
 */
public interface BinaryNotifier {
}
