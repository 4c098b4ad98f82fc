package app.core;

/** SKELETON */
public interface Registry {
}
