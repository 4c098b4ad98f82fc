package app.core;

/** SKELETON */
public class ObjectTable {
}
