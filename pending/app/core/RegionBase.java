package app.core;

/** SKELETON */
public class RegionBase {
}
