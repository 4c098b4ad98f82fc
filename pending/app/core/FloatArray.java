package app.core;

/** SKELETON */
public class FloatArray {
}
