package app.core;

/** SKELETON */
public class HashMapEntry {
}
