package app.core;

/** SKELETON */
public class FixedPointValue {
}
