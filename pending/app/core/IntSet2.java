package app.core;

/** SKELETON */
public class IntSet2 {
}
