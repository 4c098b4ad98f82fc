package app.core;

/** SKELETON */
public class ShaderStore {
}
