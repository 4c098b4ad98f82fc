package app.core;

/** SKELETON */
public class SpriteCache {
}
