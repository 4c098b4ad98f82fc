package app.core;

/** SKELETON */
public class AnimatedModel {
}
