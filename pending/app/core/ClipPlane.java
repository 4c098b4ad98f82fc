package app.core;

/** SKELETON */
public class ClipPlane {
}
