package app.core;

/** SKELETON */
public class RenderContext {
}
