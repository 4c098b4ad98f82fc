package app.core;

/** SKELETON */
public class IconPool {
}
