package app.core;

/** SKELETON */
public class VertexInfo {
}
