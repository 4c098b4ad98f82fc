package app.core;

/** SKELETON */
public class ShaderSupplier {
}
