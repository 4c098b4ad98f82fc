package app.core;

/** SKELETON */
public class AnimLoader {
}
