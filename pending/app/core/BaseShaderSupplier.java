package app.core;

/** SKELETON */
public class BaseShaderSupplier {
}
