package app.core;

/** SKELETON */
public class RangeCursor {
}
