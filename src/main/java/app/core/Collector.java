package app.core;

/**
 * The sessions' record of the current session, kept in a data store; StoreCollector is the one
 * the app makes.
 */
public interface Collector {
}
