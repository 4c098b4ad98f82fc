package app.core;

/** SKELETON */
public class CompiledShader {
}
