package app.core;

/** SKELETON */
public class MeshSection {
}
