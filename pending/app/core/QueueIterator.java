package app.core;

/** SKELETON */
public class QueueIterator {
}
