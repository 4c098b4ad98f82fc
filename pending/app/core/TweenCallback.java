package app.core;

/** SKELETON */
public class TweenCallback {
}
