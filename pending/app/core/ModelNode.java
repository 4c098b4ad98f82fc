package app.core;

/** SKELETON */
public class ModelNode {
}
