package app.core;

/** SKELETON */
public class ResourceCache {
}
