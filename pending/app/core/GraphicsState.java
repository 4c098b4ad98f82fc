package app.core;

/** SKELETON */
public class GraphicsState {
}
