package app.core;

/** SKELETON */
public class SpriteCanvas {
}
