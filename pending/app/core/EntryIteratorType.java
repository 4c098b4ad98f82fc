package app.core;

/** SKELETON */
public class EntryIteratorType {
}
