package app.core;

/** SKELETON */
public class DynamicSpriteSet {
}
