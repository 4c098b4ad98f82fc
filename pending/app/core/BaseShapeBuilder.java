package app.core;

/** SKELETON */
public class BaseShapeBuilder {
}
