package app.core;

/** SKELETON */
public class IndexedEase {
}
