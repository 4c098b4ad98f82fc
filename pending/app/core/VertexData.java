package app.core;

/** SKELETON */
public interface VertexData {
}
