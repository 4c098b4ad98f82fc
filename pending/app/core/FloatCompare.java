package app.core;

/** SKELETON */
public class FloatCompare {
}
