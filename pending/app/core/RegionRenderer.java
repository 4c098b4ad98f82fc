package app.core;

/** SKELETON */
public class RegionRenderer {
}
