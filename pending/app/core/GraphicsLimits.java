package app.core;

/** SKELETON */
public class GraphicsLimits {
}
