package app.core;

/** SKELETON */
public class TileAnimationScene {
}
