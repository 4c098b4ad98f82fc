package app.core;

/** SKELETON */
public class NodeListener {
}
