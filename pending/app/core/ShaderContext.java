package app.core;

/** SKELETON */
public class ShaderContext {
}
