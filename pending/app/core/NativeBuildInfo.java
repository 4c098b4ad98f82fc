package app.core;

/** SKELETON */
public class NativeBuildInfo {
}
