package app.core;

/** SKELETON */
public class BatchShader {
}
