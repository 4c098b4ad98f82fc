package app.core;

/** SKELETON */
public class ObjectFloatMap {
}
