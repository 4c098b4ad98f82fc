package app.core;

/** SKELETON */
public class InterpolatorType {
}
