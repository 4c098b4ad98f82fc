package app.core;

/** SKELETON */
public class UniformBase {
}
