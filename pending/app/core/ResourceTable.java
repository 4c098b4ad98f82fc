package app.core;

/** SKELETON */
public class ResourceTable {
}
