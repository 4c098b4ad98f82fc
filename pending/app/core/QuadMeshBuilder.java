package app.core;

/** SKELETON */
public class QuadMeshBuilder {
}
