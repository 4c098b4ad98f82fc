package app.core;

/** SKELETON */
public class SurfaceMaterial {
}
