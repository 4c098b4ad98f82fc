package app.core;

/** SKELETON */
public class ShaderBatch {
}
