package app.core;

/** SKELETON */
public class RenderablePool {
}
