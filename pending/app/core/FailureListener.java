package app.core;

/** SKELETON */
public interface FailureListener {
}
