package app.core;

/** SKELETON */
public class PointBuffer {
}
