package app.core;

/** SKELETON */
public class ItemSetIterator {
}
