package app.core;

/** SKELETON */
public class SpriteSource {
}
