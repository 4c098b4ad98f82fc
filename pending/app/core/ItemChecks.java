package app.core;

/** SKELETON */
public class ItemChecks {
}
