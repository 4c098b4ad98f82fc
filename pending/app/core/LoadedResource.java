package app.core;

/** SKELETON */
public class LoadedResource {
}
