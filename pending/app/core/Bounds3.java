package app.core;

/** SKELETON */
public class Bounds3 {
}
