package app.core;

/** SKELETON */
public interface Filter {
}
