package app.core;

/** SKELETON */
public class ViewStateTracker {
}
