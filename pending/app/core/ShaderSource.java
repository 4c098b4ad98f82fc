package app.core;

/** SKELETON */
public class ShaderSource {
}
