package app.core;

/** SKELETON */
public class FloatGrid {
}
