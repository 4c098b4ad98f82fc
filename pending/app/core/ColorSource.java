package app.core;

/** SKELETON */
public class ColorSource {
}
