package app.core;

/** SKELETON */
public class RecordBase {
}
