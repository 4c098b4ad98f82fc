package app.core;

/** SKELETON */
public class InputTarget {
}
