package app.core;

/** SKELETON */
public class Vec3f {
}
