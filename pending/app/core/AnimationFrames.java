package app.core;

/** SKELETON */
public class AnimationFrames {
}
