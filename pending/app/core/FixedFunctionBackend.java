package app.core;

/** SKELETON */
public class FixedFunctionBackend {
}
