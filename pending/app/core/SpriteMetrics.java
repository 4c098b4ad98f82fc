package app.core;

/** SKELETON */
public class SpriteMetrics {
}
