package app.core;

/** SKELETON */
public class ObjectEntry {
}
