package app.core;

/** SKELETON */
public interface ObjectPool {
}
