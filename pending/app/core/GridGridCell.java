package app.core;

/** SKELETON */
public class GridGridCell {
}
