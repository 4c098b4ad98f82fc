package app.core;

/** SKELETON */
public class ShaderInstance {
}
