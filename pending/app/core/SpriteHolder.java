package app.core;

/** SKELETON */
public class SpriteHolder {
}
