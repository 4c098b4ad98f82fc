package app.core;

/** SKELETON */
public class ItemValues {
}
