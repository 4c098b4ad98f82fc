package app.core;

/** SKELETON */
public class BorderCache {
}
