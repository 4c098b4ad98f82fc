package app.core;

/** SKELETON */
public class ShaderOptions {
}
