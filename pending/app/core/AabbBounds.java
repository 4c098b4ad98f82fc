package app.core;

/** SKELETON */
public class AabbBounds {
}
