package app.core;

/** SKELETON */
public class BoundsRect {
}
