package app.core;

/** SKELETON */
public class MapTimer {
}
