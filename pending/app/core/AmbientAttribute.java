package app.core;

/** SKELETON */
public class AmbientAttribute {
}
