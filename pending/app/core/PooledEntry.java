package app.core;

/** SKELETON */
public class PooledEntry {
}
