package app.core;

/** SKELETON */
public class ShapingContext {
}
