package app.core;

/** SKELETON */
public class Point2f {
}
