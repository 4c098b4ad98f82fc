package app.core;

/** SKELETON */
public class RecordFactory {
}
