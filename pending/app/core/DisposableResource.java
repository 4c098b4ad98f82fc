package app.core;

/** SKELETON */
public interface DisposableResource {
}
