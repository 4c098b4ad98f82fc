package app.core;

/** SKELETON */
public class ObjectHashMap {
}
