package app.core;

/** SKELETON */
public class PooledNode {
}
