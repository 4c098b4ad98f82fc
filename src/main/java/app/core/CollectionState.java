package app.core;

/**
 * Whether data collection is on for one SDK (crash reports or performance).
 */
public final class CollectionState {
}
