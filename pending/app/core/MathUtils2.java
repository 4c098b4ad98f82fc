package app.core;

/** SKELETON */
public class MathUtils2 {
}
