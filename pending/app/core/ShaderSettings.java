package app.core;

/** SKELETON */
public class ShaderSettings {
}
