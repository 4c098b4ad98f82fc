package app.core;

/** SKELETON */
public class RegionMap {
}
