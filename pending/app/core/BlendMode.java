package app.core;

/** SKELETON */
public class BlendMode {
}
