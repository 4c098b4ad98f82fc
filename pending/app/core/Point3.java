package app.core;

/** SKELETON */
public class Point3 {
}
