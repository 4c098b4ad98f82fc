package app.core;

/** SKELETON */
public class SpatialNode {
}
