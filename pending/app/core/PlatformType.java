package app.core;

/** SKELETON */
public class PlatformType {
}
