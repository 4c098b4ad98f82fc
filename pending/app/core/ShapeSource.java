package app.core;

/** SKELETON */
public class ShapeSource {
}
